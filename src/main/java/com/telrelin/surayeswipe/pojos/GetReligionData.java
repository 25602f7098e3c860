/*
 * One named row of the religion and religiosity option lists, filled by Gson from "name".
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One row of the getReligion / getReligiosity lists.
 */
public class GetReligionData {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The only value a row carries, so this name is both the label and what is picked.
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("name", name).toString();
    }
}
