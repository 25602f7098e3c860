/*
 * Gson target for the createGroup reply: a Boolean status, a message and the new Group. It has
 * only getters, because every value comes from parsing.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * createGroup reply.
 */
public class CreateGroupVo {

    /**
     * Boxed Boolean, so a reply without "status" leaves null here, not false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Parsed as a Group, which has no no-argument constructor, so Gson fills its fields without
     * running that constructor.
     */
    @SerializedName("group")
    @Expose
    private Group group;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("message", message).append("group", group).toString();
    }
}
