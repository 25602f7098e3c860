/*
 * Gson target for the getProfile reply. The profile sits inside a "data" array, so callers take
 * the list's first element.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getProfile reply.
 */
public class GetProfileVo {

    /**
     * null when the key is absent, so check it and its size before reading element 0.
     */
    @SerializedName("data")
    @Expose
    private List<GetProfileData> data = null;

    public List<GetProfileData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).toString();
    }
}
