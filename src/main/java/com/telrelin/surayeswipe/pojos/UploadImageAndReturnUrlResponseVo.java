/*
 * Receives the image-upload reply from Gson. It carries only the server's "imageId" string, which
 * is null when the reply lacks that key.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * uploadImageAndReturnURL (multipart) reply.
 */
public class UploadImageAndReturnUrlResponseVo {

    @SerializedName("imageId")
    @Expose
    private String imageId;

    public String getImageId() {
        return imageId;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("imageId", imageId).toString();
    }
}
