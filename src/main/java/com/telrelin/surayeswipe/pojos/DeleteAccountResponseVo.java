/*
 * Gson target for the deleteAccount reply, holding the status and the failure text as read-only
 * strings.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * deleteAccount reply. data is the text shown when deleting fails.
 */
public class DeleteAccountResponseVo {

    /**
     * A String, unlike the Boolean status in DeleteCheckVo, so a JSON true is kept as the text
     * "true".
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).toString();
    }
}
