package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A group (leader createdBy plus members). Parsed from the "groups" array, getGroupFullInfo and
 * createGroup, and written back with new Gson().toJson(group) for GroupProfileActivity, which reads
 * the keys id, name, createdBy, users, meetupGender, homeRegion, aboutGroup and userGroup with
 * org.json. Those key strings must stay as they are. Gson skips null fields when writing, so a
 * null field becomes a missing key there.
 */
public class Group extends IMeetUpVo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("aboutGroup")
    @Expose
    private String aboutGroup;
    @SerializedName("homeRegion")
    @Expose
    private String homeRegion;
    /**
     * The leader's gender; meetupGender is the display text for the members' genders.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("meetupGender")
    @Expose
    private String meetupGender;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("users")
    @Expose
    private List<User> users = null;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * Set only for a group built from a meetup match (the chat screen); null otherwise.
     */
    @SerializedName("userGroup")
    @Expose
    private UserGroup userGroup;
    @SerializedName("otherGroup")
    @Expose
    private OtherGroup otherGroup;

    /**
     * Positional, used by MeetupInfo.toGroup, which must follow any change of this order. Gson
     * builds parsed instances without running it.
     */
    public Group(String id, String name, String aboutGroup, String homeRegion, String gender,
                 String createdBy, String meetupGender, String addedOn, List<User> users,
                 String updatedOn) {
        this.id = id;
        this.name = name;
        this.aboutGroup = aboutGroup;
        this.homeRegion = homeRegion;
        this.gender = gender;
        this.createdBy = createdBy;
        this.meetupGender = meetupGender;
        this.addedOn = addedOn;
        this.users = users;
        this.updatedOn = updatedOn;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAboutGroup() {
        return aboutGroup;
    }

    @Override
    public String getHomeRegion() {
        return homeRegion;
    }

    @Override
    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public String getMeetupGender() {
        return meetupGender;
    }

    public void setMeetupGender(String meetupGender) {
        this.meetupGender = meetupGender;
    }

    @Override
    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setUserGroup(UserGroup userGroup) {
        this.userGroup = userGroup;
    }

    public void setOtherGroup(OtherGroup otherGroup) {
        this.otherGroup = otherGroup;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("name", name).append("aboutGroup", aboutGroup).append("homeRegion", homeRegion).append("gender", gender).append("createdBy", createdBy).append("meetupGender", meetupGender).append("addedOn", addedOn).append("users", users).append("updatedOn", updatedOn).append("userGroup", userGroup).append("otherGroup", otherGroup).toString();
    }
}
