package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The logged-in user's side of a meetup match (Match.userGroup, Meetup.userGroup). It is also
 * written back to JSON and read with org.json (id, name, createdBy).
 */
public class UserGroup implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("meetupGender")
    @Expose
    private String meetupGender;
    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public String getName() {
        return name;
    }

    public String getMeetupGender() {
        return meetupGender;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("name", name).append("createdBy", createdBy).append("meetupGender", meetupGender).append("users", users).toString();
    }
}
