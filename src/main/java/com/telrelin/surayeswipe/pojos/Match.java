/*
 * Describes one match record parsed by Gson: ids for the match, meetup and groups, the team leader
 * and sending user, an approval flag, add and update timestamps, nested UserGroup, OtherGroup and
 * MeetupInfo objects, and an expiry flag. Fields map to JSON keys through @SerializedName, and
 * getters and setters expose them. Being Serializable lets a whole Match be written with Java
 * object serialization.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Java serialization writes any non-null nested UserGroup, OtherGroup and MeetupInfo along with
 * this object, so each of those types must also be Serializable, or writing a Match throws
 * NotSerializableException.
 */
public class Match implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("meetupId")
    @Expose
    private String meetupId;
    @SerializedName("meetupGroupId")
    @Expose
    private String meetupGroupId;
    @SerializedName("fromGroupId")
    @Expose
    private String fromGroupId;
    @SerializedName("meetupTeamLeader")
    @Expose
    private String meetupTeamLeader;
    @SerializedName("fromUser")
    @Expose
    private String fromUser;
    /**
     * Approval arrives as text, not a boolean, so callers compare the string itself; null means
     * the key was absent.
     */
    @SerializedName("isApproved")
    @Expose
    private String isApproved;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * Gson parses these nested objects from the JSON objects under their keys. Any of them is null
     * when its key is missing, so check, e.g., getMeetupInfo() before reading its fields.
     */
    @SerializedName("userGroup")
    @Expose
    private UserGroup userGroup;
    @SerializedName("otherGroup")
    @Expose
    private OtherGroup otherGroup;
    @SerializedName("meetupInfo")
    @Expose
    private MeetupInfo meetupInfo;

    /**
     * Unlike isApproved, this flag is a boxed Boolean, so it may be null, and testing it directly
     * in an if statement unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("isExpired")
    @Expose
    private Boolean isExpired;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetupId() {
        return meetupId;
    }

    public void setMeetupId(String meetupId) {
        this.meetupId = meetupId;
    }

    public String getMeetupGroupId() {
        return meetupGroupId;
    }

    public void setMeetupGroupId(String meetupGroupId) {
        this.meetupGroupId = meetupGroupId;
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public String getMeetupTeamLeader() {
        return meetupTeamLeader;
    }

    public void setMeetupTeamLeader(String meetupTeamLeader) {
        this.meetupTeamLeader = meetupTeamLeader;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public UserGroup getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }

    public OtherGroup getOtherGroup() {
        return otherGroup;
    }

    public void setOtherGroup(OtherGroup otherGroup) {
        this.otherGroup = otherGroup;
    }

    public MeetupInfo getMeetupInfo() {
        return meetupInfo;
    }

    public void setMeetupInfo(MeetupInfo meetupInfo) {
        this.meetupInfo = meetupInfo;
    }

    public Boolean getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the output depends on those classes,
        // and unset fields appear as <null>.
        return new ToStringBuilder(this).append("id", id).append("meetupId", meetupId).append("meetupGroupId", meetupGroupId).append("fromGroupId", fromGroupId).append("meetupTeamLeader", meetupTeamLeader).append("fromUser", fromUser).append("isApproved", isApproved).append("addedOn", addedOn).append("updatedOn", updatedOn).append("userGroup", userGroup).append("otherGroup", otherGroup).append("meetupInfo", meetupInfo).append("isExpired", isExpired).toString();
    }
}
