/*
 * Gson target for one friend entry, with a mutable selection flag for the list. The JSON fields
 * are read-only after parsing, and only selected changes through its setter.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A user who gave group permission. id is the friend's user id, permissionId the id
 * deletePermittedFriend takes. selected is list state only, not JSON.
 */
public class Friend {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Different from id: id names the user, while this names the permission record that
     * deletePermittedFriend removes.
     */
    @SerializedName("permissionId")
    @Expose
    private String permissionId;
    @SerializedName("friendName")
    @Expose
    private String friendName;
    @SerializedName("friendAvatar")
    @Expose
    private String friendAvatar;
    /**
     * Primitive and unannotated, so every parsed Friend starts with false unless the reply happens
     * to carry a "selected" key. The list toggles it in place through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("permissionId", permissionId).append("friendName", friendName).append("friendAvatar", friendAvatar).append("selected", selected).toString();
    }
}
