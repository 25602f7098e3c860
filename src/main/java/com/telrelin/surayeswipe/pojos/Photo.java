package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One photo of a user. Serializable because an ArrayList of them travels as an Intent extra.
 */
public class Photo implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("photoUrl", photoUrl).toString();
    }
}
