/*
 * Holds one message record parsed by Gson: its id, the meetup match and meetup it belongs to,
 * sender and receiver values, the body text and two timestamp strings. All fields are plain
 * strings mapped to JSON keys; getters and setters expose them, and toString lists them for
 * logging.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetMeetupMessagesVoData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("meetupMatchId")
    @Expose
    private String meetupMatchId;
    @SerializedName("meetup_id")
    @Expose
    private String meetupId;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("receiver")
    @Expose
    private String receiver;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Both times stay as unparsed strings, so converting them to dates, and choosing between
     * addedOn and addedOnUtc, is left to the caller.
     */
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("addedOnUtc")
    @Expose
    private String addedOnUtc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetupMatchId() {
        return meetupMatchId;
    }

    public void setMeetupMatchId(String meetupMatchId) {
        this.meetupMatchId = meetupMatchId;
    }

    public String getMeetupId() {
        return meetupId;
    }

    public void setMeetupId(String meetupId) {
        this.meetupId = meetupId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getAddedOnUtc() {
        return addedOnUtc;
    }

    public void setAddedOnUtc(String addedOnUtc) {
        this.addedOnUtc = addedOnUtc;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("meetupMatchId", meetupMatchId).append("meetupId", meetupId).append("sender", sender).append("receiver", receiver).append("body", body).append("addedOn", addedOn).append("addedOnUtc", addedOnUtc).toString();
    }

}
