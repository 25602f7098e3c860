/*
 * Holds the single "content" string of one settings document; the getter returns it as sent, or
 * null when the key is absent.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A getSettings document. content is HTML.
 */
public class TosData {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("content", content).toString();
    }
}
