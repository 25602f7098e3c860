/*
 * Gson target for the combined meetups reply: status, the open meetups, the user's own meetups,
 * the user's groups and a promo text. Gson ignores keys it has no field for, which lets the popup
 * arrays of the same JSON pass through unread here.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getMeetupsAndMyMeetupsAndGroups reply. The popup arrays of the same reply are read with
 * org.json by MeetUpsFragment and are not mapped here.
 */
public class GetMeetupsAndMyMeetupsAndGroupsVo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Each list below stays null, not empty, when its key is missing from the reply.
     */
    @SerializedName("meetups")
    @Expose
    private List<Meetup> meetups = null;
    @SerializedName("myMeetups")
    @Expose
    private List<MyMeetup> myMeetups = null;
    /**
     * Elements are Group, which lacks a no-argument constructor, so Gson allocates them without
     * running any constructor or field initializer.
     */
    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;
    /**
     * Plain text, null when the reply omits it.
     */
    @SerializedName("meetupPromoMessage")
    @Expose
    private String meetupPromoMessage;

    public Boolean getStatus() {
        return status;
    }

    public List<Meetup> getMeetups() {
        return meetups;
    }

    public List<MyMeetup> getMyMeetups() {
        return myMeetups;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getMeetupPromoMessage() {
        return meetupPromoMessage;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("meetups", meetups).append("myMeetups", myMeetups).append("groups", groups).append("meetupPromoMessage", meetupPromoMessage).toString();
    }
}
