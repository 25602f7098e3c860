/*
 * One group entry of the leader-groups reply: its id, name and members, all read-only after Gson
 * parses them. It has the same keys as GetGroupsVoData but no selection flag and is not
 * Serializable.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A group of the getGroupsInWhichUserIsLeader reply.
 */
public class GetGroupsInWhichUserIsLeaderVoData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * null when the key is absent.
     */
    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("name", name).append("users", users).toString();
    }
}
