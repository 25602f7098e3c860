/*
 * Holds the other group in a meetup match: id, name, leader id and members. It is Serializable
 * because it sits inside a Group that travels to the chat screen.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The opposite side of a meetup match. createdBy is its leader, the peer of the meetup chat.
 */
public class OtherGroup implements Serializable {

    /**
     * Has no getter, but it is still written when the enclosing Group is turned into JSON or
     * serialized, since both read fields directly.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Java serialization also covers this list and its User elements, so User must be Serializable
     * for the enclosing Group to pass as an extra.
     */
    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public String getName() {
        return name;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("name", name).append("createdBy", createdBy).append("users", users).toString();
    }
}
