/*
 * Read-only holder that Gson fills from the reply; with no setters, both values come only from
 * parsing and stay null for missing keys.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * addMessage reply: id of the new message and its time, "yyyy-MM-dd HH:mm:ss".
 */
public class AddMessageResponseVo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;

    public String getId() {
        return id;
    }

    public String getAddedOn() {
        return addedOn;
    }

    @Override
    public String toString() {
        // Lists id and addedOn by name through ToStringBuilder.
        return new ToStringBuilder(this).append("id", id).append("addedOn", addedOn).toString();
    }
}
