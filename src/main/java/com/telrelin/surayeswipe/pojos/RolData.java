/*
 * Holds the logged-in user's account and profile as parsed from the login reply. Most fields are
 * set only by Gson and exposed through getters. Only membership, membershipEndDate, isTrial,
 * profilePicture, filters, regionFilters, didReadRules and userDaysInSystem have setters, and they
 * are the values refreshed after login. Because Gson reads and writes fields directly, fields
 * without getters are still stored and restored with the rest.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The logged-in user: "data" of the wsregisterOrLogin / wslogin reply. It is stored as JSON with
 * the whole reply and saved again after getCardsUpdated copies its values in through the setters.
 * isTrial is an int here (compared with == 1), unlike the String in GetCardsResponseVo.
 */
public class RolData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    // Read back through Gson by the profile editor (CompleteProfileActivity.loadStoredProfile).
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * No getter, yet it survives a store-and-reload round trip, because Gson serializes the field
     * itself.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("membership")
    @Expose
    private String membership;
    @SerializedName("membershipEndDate")
    @Expose
    private String membershipEndDate;
    /**
     * Primitive, so a reply without "isTrial" leaves 0, which the == 1 check reads as not on
     * trial.
     */
    @SerializedName("isTrial")
    @Expose
    private int isTrial;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("facebookId")
    @Expose
    private String facebookId;
    /**
     * Kept in the stored JSON alongside the rest of the reply.
     */
    @SerializedName("facebookToken")
    @Expose
    private String facebookToken;
    @SerializedName("profilePicture")
    @Expose
    private String profilePicture;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("birthDate")
    @Expose
    private String birthDate;
    @SerializedName("heightInMeters")
    @Expose
    private String heightInMeters;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("homeTown")
    @Expose
    private String homeTown;
    @SerializedName("jobTitle")
    @Expose
    private String jobTitle;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("religiosity")
    @Expose
    private String religiosity;
    @SerializedName("about")
    @Expose
    private String about;
    /**
     * filters and regionFilters are opaque strings to this class, and their setters let updated
     * values be written back before the object is saved again.
     */
    @SerializedName("filters")
    @Expose
    private String filters;
    @SerializedName("regionFilters")
    @Expose
    private String regionFilters;
    /**
     * Has a setter but no getter, so in the shown code it is only written and carried through
     * storage.
     */
    @SerializedName("didReadRules")
    @Expose
    private String didReadRules;
    /**
     * Boxed, unlike isTrial, so a missing key leaves null rather than 0.
     */
    @SerializedName("userDaysInSystem")
    @Expose
    private Integer userDaysInSystem;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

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

    public int getIsTrial() {
        return isTrial;
    }

    /**
     * Takes an int, so a String trial flag from another reply must be converted before it is
     * copied in here.
     */
    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public String getPhone() {
        return phone;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getRegion() {
        return region;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getHeightInMeters() {
        return heightInMeters;
    }

    public String getLocation() {
        return location;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getEducation() {
        return education;
    }

    public String getReligion() {
        return religion;
    }

    public String getReligiosity() {
        return religiosity;
    }

    public String getAbout() {
        return about;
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

    public void setDidReadRules(String didReadRules) {
        this.didReadRules = didReadRules;
    }

    public void setUserDaysInSystem(Integer userDaysInSystem) {
        this.userDaysInSystem = userDaysInSystem;
    }

    @Override
    public String toString() {
        // Logs every field except lastName and email.
        return new ToStringBuilder(this).append("id", id).append("firstName", firstName).append("gender", gender).append("membership", membership).append("membershipEndDate", membershipEndDate).append("isTrial", isTrial).append("phone", phone).append("facebookId", facebookId).append("facebookToken", facebookToken).append("profilePicture", profilePicture).append("region", region).append("birthDate", birthDate).append("heightInMeters", heightInMeters).append("location", location).append("homeTown", homeTown).append("jobTitle", jobTitle).append("education", education).append("religion", religion).append("religiosity", religiosity).append("about", about).append("filters", filters).append("regionFilters", regionFilters).append("didReadRules", didReadRules).append("userDaysInSystem", userDaysInSystem).toString();
    }
}
