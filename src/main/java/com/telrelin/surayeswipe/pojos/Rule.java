/*
 * Holds one rules page as Gson fills it from JSON: an image, a title and a text, each a string
 * that only the getters below read out.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One safeguard page of getRules. image is a URL.
 */
public class Rule implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Puts all three fields into a debug string; a field Gson left null prints as a null
        // marker and does not fail.
        return new ToStringBuilder(this).append("image", image).append("title", title).append("text", text).toString();
    }
}
