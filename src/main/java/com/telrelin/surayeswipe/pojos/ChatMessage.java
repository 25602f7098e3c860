/*
 * Plain holder for one message, with id, sender, receiver, body and addedOn all as strings. Gson
 * writes the fields directly by reflection and ignores the setters, which exist for code that
 * builds a message field by field.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One 1:1 chat message: a row of the local "messages" table (Util.getChatMessageListFromCursor)
 * and an element of the getMessages reply, whose keys are the column names.
 */
public class ChatMessage {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("receiver")
    @Expose
    private String receiver;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * receiver can be set and is printed by toString, but nothing here reads it back.
     */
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

    /**
     * toString names all five fields and shows null ones as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("sender", sender).append("receiver", receiver).append("body", body).append("addedOn", addedOn).toString();
    }
}
