/*
 * Gson-filled reply holding a status flag with a title and message; there are no setters, so
 * values come only from parsing and absent keys stay null.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * changeSecretMode reply. status is boxed, so a missing key unboxes to NullPointerException.
 */
public class ChangeSecretModeVo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Returns the Boolean itself; Boolean.TRUE.equals(getStatus()) tests it without unboxing a
     * null.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("title", title).append("message", message).toString();
    }
}
