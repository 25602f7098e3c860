/*
 * Receives one success story from Gson: her and his name, city, country and country flag, a shared
 * status text, a date, the story body and a list of photo strings. Every field is set only by Gson
 * from the JSON key of the same name and is read through its getter. Serializable lets a whole
 * story travel between screens.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One success story. The model of activity_success_story_details (read once per setModel, not
 * observed) and the Intent extra of SuccessStoryDetailsActivity. status is the couple's status
 * text. photos is cast to ArrayList by the details screen, which Gson's list satisfies.
 */
public class SuccessStoriesResponseVoData implements Serializable {

    @SerializedName("herName")
    @Expose
    private String herName;
    @SerializedName("hisName")
    @Expose
    private String hisName;
    @SerializedName("herCity")
    @Expose
    private String herCity;
    @SerializedName("herCountry")
    @Expose
    private String herCountry;
    @SerializedName("herCountryFlag")
    @Expose
    private String herCountryFlag;
    @SerializedName("hisCity")
    @Expose
    private String hisCity;
    @SerializedName("hisCountry")
    @Expose
    private String hisCountry;
    @SerializedName("hisCountryFlag")
    @Expose
    private String hisCountryFlag;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as the raw text, so any parsing or reformatting, for example with
     * Util.convertDateFromTo, is left to the reader.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("story")
    @Expose
    private String story;
    @SerializedName("photos")
    @Expose
    private List<String> photos = null;

    public String getHerName() {
        return herName;
    }

    public String getHisName() {
        return hisName;
    }

    public String getHerCity() {
        return herCity;
    }

    public String getHerCountry() {
        return herCountry;
    }

    public String getHerCountryFlag() {
        return herCountryFlag;
    }

    public String getHisCity() {
        return hisCity;
    }

    public String getHisCountry() {
        return hisCountry;
    }

    public String getHisCountryFlag() {
        return hisCountryFlag;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getStory() {
        return story;
    }

    /**
     * Returns the list Gson filled, not a copy, so a change made through it changes this object.
     */
    public List<String> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        // All twelve fields, the photo list included, go into the debug string in declaration
        // order.
        return new ToStringBuilder(this).append("herName", herName).append("hisName", hisName).append("herCity", herCity).append("herCountry", herCountry).append("herCountryFlag", herCountryFlag).append("hisCity", hisCity).append("hisCountry", hisCountry).append("hisCountryFlag", hisCountryFlag).append("status", status).append("date", date).append("story", story).append("photos", photos).toString();
    }
}
