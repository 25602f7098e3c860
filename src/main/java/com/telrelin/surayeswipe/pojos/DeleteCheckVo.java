/*
 * Gson target for the delete-group check. status tells whether the group was deleted. title,
 * message and button supply the texts of the dialog shown when it was not, and all four are
 * read-only.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * checkIfDeletingGroupHasMatchesAndDeleteGroupIfNot reply. button is the confirm button label.
 */
public class DeleteCheckVo {

    /**
     * Boxed Boolean, so an absent key gives null, which is neither true nor false.
     */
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
     * Holds only the label text. What the confirm action does is decided by the caller.
     */
    @SerializedName("button")
    @Expose
    private String button;

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("title", title).append("message", message).append("button", button).toString();
    }
}
