/*
 * One group of the getGroups reply, plus a list-only selection flag. It is Serializable so it can
 * travel back in an Intent as a result extra.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A group of the getGroups reply. Returned to PostAMeetupActivity as a result extra.
 * selected is list state only, not JSON.
 */
public class GetGroupsVoData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Java serialization of this object also serializes this list and every User in it, so User
     * must be Serializable for the result extra to work.
     */
    @SerializedName("users")
    @Expose
    private List<User> users = null;
    /**
     * Primitive, so parsed groups start unselected. setSelected changes this instance in place,
     * and that is the value that travels in the Intent.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("name", name).append("users", users).append("selected", selected).toString();
    }
}
