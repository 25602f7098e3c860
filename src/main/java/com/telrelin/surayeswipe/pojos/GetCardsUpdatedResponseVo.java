/*
 * Models a shorter cards response parsed by Gson, with the same membership, filter, trial, badge,
 * status and message keys as GetCardsResponseVo but without the member list, rules flag, days
 * count or suspension data. Every field is a String mapped to its JSON key, so absent keys leave
 * nulls, and numeric or flag values arrive as text that the caller must parse or compare.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetCardsUpdatedResponseVo {

    @SerializedName("membership")
    @Expose
    private String membership;
    @SerializedName("membershipEndDate")
    @Expose
    private String membershipEndDate;
    @SerializedName("filters")
    @Expose
    private String filters;
    @SerializedName("regionFilters")
    @Expose
    private String regionFilters;
    @SerializedName("isTrial")
    @Expose
    private String isTrial;
    /**
     * Text, not a number, so parse it before doing arithmetic; null or non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("badgeCount")
    @Expose
    private String badgeCount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getMembershipEndDate() {
        return membershipEndDate;
    }

    public void setMembershipEndDate(String membershipEndDate) {
        this.membershipEndDate = membershipEndDate;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getRegionFilters() {
        return regionFilters;
    }

    public void setRegionFilters(String regionFilters) {
        this.regionFilters = regionFilters;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // ToStringBuilder's default style prints the class name and identity hash followed by the
        // fields in brackets, e.g. GetCardsUpdatedResponseVo@1a2b[membership=...,status=...], and
        // shows unset fields as <null>.
        return new ToStringBuilder(this).append("membership", membership).append("membershipEndDate", membershipEndDate).append("filters", filters).append("regionFilters", regionFilters).append("isTrial", isTrial).append("badgeCount", badgeCount).append("status", status).append("message", message).toString();
    }
}
