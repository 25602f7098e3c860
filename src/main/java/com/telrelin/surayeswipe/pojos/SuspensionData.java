/*
 * Receives an account suspension from Gson: its end date, the reason text and the permanent-ban
 * flag, all kept as strings and read only through getters.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * "suspensionData" of getCardsUpdated, handed to BannedActivity. endDate is "yyyy-MM-dd",
 * isPermaBan "0" or "1".
 */
public class SuspensionData {

    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("isPermaBan")
    @Expose
    private String isPermaBan;

    public String getEndDate() {
        return endDate;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the raw string, so a test compares text, as in "1".equals(value); a reply without
     * the key gives null.
     */
    public String getIsPermaBan() {
        return isPermaBan;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("endDate", endDate).append("reason", reason).append("isPermaBan", isPermaBan).toString();
    }
}
