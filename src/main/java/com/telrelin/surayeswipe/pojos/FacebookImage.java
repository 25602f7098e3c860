/*
 * Holds one Facebook photo URL parsed by Gson from "picturesUrl". It has a getter only, and
 * toString is for logging.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One Facebook photo shown by FbPhotosRvAdapter.
 */
public class FacebookImage {

    /**
     * The key is "picturesUrl" with an s, so a reply using "pictureUrl" would leave this null.
     */
    @SerializedName("picturesUrl")
    @Expose
    private String picturesUrl;

    public String getPicturesUrl() {
        return picturesUrl;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("picturesUrl", picturesUrl).toString();
    }
}
