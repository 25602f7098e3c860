/*
 * Gson fills the fields by reflection and there are no setters, so a key missing from the reply
 * leaves its getter returning null.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * addMeetupMessage reply: id of the new message, addedOn "yyyy-MM-dd HH:mm:ss", addedOnUtc as sent.
 */
public class AddMeetupMessageVo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("addedOnUtc")
    @Expose
    private String addedOnUtc;

    public String getId() {
        return id;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public String getAddedOnUtc() {
        return addedOnUtc;
    }

    @Override
    public String toString() {
        // ToStringBuilder prints each field by name and shows a missing one as <null>, which keeps
        // logged replies readable.
        return new ToStringBuilder(this).append("id", id).append("addedOn", addedOn).append("addedOnUtc", addedOnUtc).toString();
    }
}
