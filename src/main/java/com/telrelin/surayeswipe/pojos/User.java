package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member of a group or meetup ("users" arrays) and the getProfile row read by
 * GroupProfileActivity. Serializable because it sits in lists of Serializable meetups, groups
 * and matches.
 */
public class User extends Member {

    @SerializedName("lastName")
    @Expose
    private String lastName;

    public String getLastName() {
        return lastName;
    }
}
