/*
 * Holds one profile's text fields, parsed by Gson from the card and profile replies. copyAs
 * round-trips an instance through JSON to produce a fresh copy of another Member type. That copy
 * is how a profile of one subclass is handed to screens that expect a different subclass, without
 * sharing the mutable object.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One profile card (getCardsUpdated "data") and the profile shown by ViewProfileActivity,
 * which travels as the Intent extra "Key1". MatchItem, User and GetProfileData carry the same
 * profile. ViewProfileActivity calls length() and equals() on
 * the text fields, so every key must arrive as a string, empty when unset.
 */
public class Member implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("membership")
    @Expose
    private String membership;
    @SerializedName("profilePicture")
    @Expose
    private String profilePicture;
    @SerializedName("birthDate")
    @Expose
    private String birthDate;
    /**
     * Key spelled "DOBHidden" with capitals, while the field starts lowercase. The annotation is
     * what binds them, so the key must not be changed to match the field.
     */
    @SerializedName("DOBHidden")
    @Expose
    private String dOBHidden;
    /**
     * A String, like every field here, so a numeric height in JSON is still kept as text.
     */
    @SerializedName("heightInMeters")
    @Expose
    private String heightInMeters;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("locationCity")
    @Expose
    private String locationCity;
    @SerializedName("locationState")
    @Expose
    private String locationState;
    @SerializedName("locationCountry")
    @Expose
    private String locationCountry;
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
     * Every field has a public getter and setter, so any holder of a Member, including the copies
     * made by copyAs, can change it in place.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getDOBHidden() {
        return dOBHidden;
    }

    public void setDOBHidden(String dOBHidden) {
        this.dOBHidden = dOBHidden;
    }

    public String getHeightInMeters() {
        return heightInMeters;
    }

    public void setHeightInMeters(String heightInMeters) {
        this.heightInMeters = heightInMeters;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getReligiosity() {
        return religiosity;
    }

    public void setReligiosity(String religiosity) {
        this.religiosity = religiosity;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * A plain Member with the same profile fields, for ViewProfileActivity. Values are copied as
     * they are, so a field missing here is null on the Member too.
     */
    public Member toMember() {
        // Even when called on a subclass instance, the result's runtime class is exactly Member,
        // which is what the profile screen's Intent extra carries.
        return copyAs(Member.class);
    }

    <T extends Member> T copyAs(Class<T> cls) {
        // A plain Gson ignores @Expose, so it writes every non-static, non-transient field under
        // its @SerializedName key and omits nulls. A field added here is therefore copied
        // automatically, while a transient one would be dropped from every copy.
        Gson gson = new Gson();
        // Serializing by the runtime class and parsing into cls gives a new object, so setters on
        // the copy leave the source untouched. Keys with no field in cls are skipped, and keys
        // missing from the JSON stay null. For example, a GetProfileData with id "7" and about
        // null becomes JSON without "about", then a MatchItem with id "7" and about null.
        return gson.fromJson(gson.toJson(this), cls);
    }

    @Override
    public String toString() {
        // Prints all eighteen fields, matching the field list above, so a new field needs adding
        // here for logs to show it.
        return new ToStringBuilder(this).append("id", id).append("firstName", firstName).append("gender", gender).append("membership", membership).append("profilePicture", profilePicture).append("birthDate", birthDate).append("dOBHidden", dOBHidden).append("heightInMeters", heightInMeters).append("location", location).append("locationCity", locationCity).append("locationState", locationState).append("locationCountry", locationCountry).append("homeTown", homeTown).append("jobTitle", jobTitle).append("education", education).append("religion", religion).append("religiosity", religiosity).append("about", about).toString();
    }
}
