/*
 * Gson target for the plain status-and-message reply that many actions share. Both values are
 * read-only strings.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Generic reply of many actions. status is the text "true" or "false".
 */
public class NormalResponseVo {

    /**
     * A String, so a JSON boolean arrives as "true" or "false", and checks compare text, not a
     * Boolean.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * null when the reply has no message.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("message", message).toString();
    }
}
