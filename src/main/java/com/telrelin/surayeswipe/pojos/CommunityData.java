/*
 * Holds the text of one community pager page. Gson fills it from the JSON key "text", and toString
 * prints it through ToStringBuilder for logging.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One page of CommunityCustomPagerAdapter.
 */
public class CommunityData {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

    /**
     * The only setter in the file, so a page can also be built in code rather than parsed.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("text", text).toString();
    }
}
