/*
 * Gson target for the getGroupsInWhichUserIsLeader reply. status says whether any groups came
 * back, title and message explain a false status, and data lists the groups as
 * GetGroupsInWhichUserIsLeaderVoData.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getGroupsInWhichUserIsLeader reply. title and message explain a false status.
 */
public class GetGroupsInWhichUserIsLeaderVo {

    /**
     * Boxed, so a missing key yields null rather than false.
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
     * The null initializer means a reply without "data" leaves null, not an empty list, so callers
     * must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<GetGroupsInWhichUserIsLeaderVoData> data = null;

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<GetGroupsInWhichUserIsLeaderVoData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("title", title).append("message", message).append("data", data).toString();
    }
}
