/*
 * Gson target for the getReligion and getReligiosity replies. Both endpoints share this shape: a
 * "data" list of named rows.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getReligion and getReligiosity reply.
 */
public class GetReligionResponseVo {

    /**
     * Stays null if the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<GetReligionData> data = null;

    public List<GetReligionData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).toString();
    }
}
