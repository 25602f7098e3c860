/*
 * Gson target for the getUserPermissionCode reply: a Boolean status and the permission code text,
 * both read-only.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getUserPermissionCode reply.
 */
public class GetUserPermissionCodeVo {

    /**
     * Boxed, so an absent key gives null rather than false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Kept as a String, so a numeric JSON code would still parse, as text.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public Boolean getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("code", code).toString();
    }
}
