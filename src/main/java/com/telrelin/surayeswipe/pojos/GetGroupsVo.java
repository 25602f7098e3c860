/*
 * Gson target for the getGroups reply. It splits the user's groups into two lists of the same
 * element type, so both can be shown with one adapter.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getGroups reply: groups the user leads (data) and the others (nonLeaderData).
 */
public class GetGroupsVo {

    /**
     * Stays null, not empty, when "data" is missing, and the same holds for nonLeaderData.
     */
    @SerializedName("data")
    @Expose
    private List<GetGroupsVoData> data = null;
    @SerializedName("nonLeaderData")
    @Expose
    private List<GetGroupsVoData> nonLeaderData = null;

    public List<GetGroupsVoData> getData() {
        return data;
    }

    public List<GetGroupsVoData> getNonLeaderData() {
        return nonLeaderData;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).append("nonLeaderData", nonLeaderData).toString();
    }
}
