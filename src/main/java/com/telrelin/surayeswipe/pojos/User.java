package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A member of a group or meetup ("users" arrays) and the getProfile row read by
 * GroupProfileActivity. Serializable because it sits in lists of Serializable meetups, groups
 * and matches.
 */
public class User implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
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
    @SerializedName("DOBHidden")
    @Expose
    private String dOBHidden;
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

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getMembership() {
        return membership;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Copies the profile fields into a new Member for ViewProfileActivity. Values are
     * copied as they are, so a field missing here is null on the Member too.
     */
    public Member toMember() {
        Member member = new Member();
        member.setId(id);
        member.setFirstName(firstName);
        member.setGender(gender);
        member.setMembership(membership);
        member.setProfilePicture(profilePicture);
        member.setBirthDate(birthDate);
        member.setDOBHidden(dOBHidden);
        member.setHeightInMeters(heightInMeters);
        member.setLocation(location);
        member.setLocationCity(locationCity);
        member.setLocationState(locationState);
        member.setLocationCountry(locationCountry);
        member.setHomeTown(homeTown);
        member.setJobTitle(jobTitle);
        member.setEducation(education);
        member.setReligion(religion);
        member.setReligiosity(religiosity);
        member.setAbout(about);
        return member;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("firstName", firstName).append("lastName", lastName).append("gender", gender).append("membership", membership).append("profilePicture", profilePicture).append("birthDate", birthDate).append("dOBHidden", dOBHidden).append("heightInMeters", heightInMeters).append("location", location).append("locationCity", locationCity).append("locationState", locationState).append("locationCountry", locationCountry).append("homeTown", homeTown).append("jobTitle", jobTitle).append("education", education).append("religion", religion).append("religiosity", religiosity).append("about", about).toString();
    }
}
