/*
 * Models a cards response parsed by Gson: membership and its end date, filter strings, trial and
 * rules flags, a days count, a badge count, a status and message pair, optional SuspensionData and
 * the list of Member objects under "data". Each field maps to the JSON key in its @SerializedName,
 * and a key missing from the response leaves that field null. toString joins every field into one
 * line for logging.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCardsResponseVo {

    @SerializedName("membership")
    @Expose
    private String membership;
    @SerializedName("membershipEndDate")
    @Expose
    private String membershipEndDate;
    /**
     * Filters and region filters arrive as single strings, not lists, so any splitting into
     * separate values is left to the caller.
     */
    @SerializedName("filters")
    @Expose
    private String filters;
    @SerializedName("regionFilters")
    @Expose
    private String regionFilters;
    /**
     * isTrial, didReadRules and status are kept as text exactly as sent, so callers compare string
     * contents rather than test a boolean, and null means the key was missing.
     */
    @SerializedName("isTrial")
    @Expose
    private String isTrial;
    @SerializedName("didReadRules")
    @Expose
    private String didReadRules;
    /**
     * Boxed Integer, null when absent, so unboxing it to int throws NullPointerException if the
     * key was missing.
     */
    @SerializedName("userDaysInSystem")
    @Expose
    private Integer userDaysInSystem;
    /**
     * Kept as a string, so a caller doing arithmetic must parse it, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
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
    @SerializedName("suspensionData")
    @Expose
    private SuspensionData suspensionData;
    /**
     * Starts as null and stays null if "data" is absent, so an empty list and a missing list
     * differ; check for null before calling size().
     */
    @SerializedName("data")
    @Expose
    private List<Member> data = null;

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

    public String getDidReadRules() {
        return didReadRules;
    }

    public void setDidReadRules(String didReadRules) {
        this.didReadRules = didReadRules;
    }

    public Integer getUserDaysInSystem() {
        return userDaysInSystem;
    }

    public void setUserDaysInSystem(Integer userDaysInSystem) {
        this.userDaysInSystem = userDaysInSystem;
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

    public List<Member> getData() {
        return data;
    }

    public void setData(List<Member> data) {
        this.data = data;
    }

    public SuspensionData getSuspensionData() {
        return suspensionData;
    }

    public void setSuspensionData(SuspensionData suspensionData) {
        this.suspensionData = suspensionData;
    }

    @Override
    public String toString() {
        // Built by plain string concatenation, so null fields print as the text null, and quoted
        // fields keep their quotes, e.g. membership='null' when it is unset.
        return "GetCardsResponseVo{" +
                "membership='" + membership + '\'' +
                ", membershipEndDate='" + membershipEndDate + '\'' +
                ", filters='" + filters + '\'' +
                ", regionFilters='" + regionFilters + '\'' +
                ", isTrial='" + isTrial + '\'' +
                ", didReadRules='" + didReadRules + '\'' +
                ", userDaysInSystem=" + userDaysInSystem +
                ", badgeCount='" + badgeCount + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", suspensionData=" + suspensionData +
                '}';
    }
}
