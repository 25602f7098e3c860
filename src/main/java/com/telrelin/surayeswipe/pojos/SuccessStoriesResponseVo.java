/*
 * Receives the success-stories reply from Gson: a status flag and the list of stories under
 * "data".
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * successStories reply.
 */
public class SuccessStoriesResponseVo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<SuccessStoriesResponseVoData> data = null;

    /**
     * Returns a Boolean object, which is null when the reply has no "status" field.
     */
    public Boolean getStatus() {
        return status;
    }

    public List<SuccessStoriesResponseVoData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).toString();
    }
}
