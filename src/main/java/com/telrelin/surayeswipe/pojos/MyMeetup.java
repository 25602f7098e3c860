/*
 * Holds a meetup record as Gson maps it to and from JSON, marking the same getters with @Override
 * as Meetup does, adding a groupLeader value and omitting the userGroup and otherGroup objects.
 * There is no explicit constructor, so Java supplies a no-argument one and every field starts
 * null; values arrive only through the setters or through Gson. The getters return stored values
 * unchanged, leaving any reading of the date, flag and region strings to callers.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyMeetup extends IMeetUpVo {

  /**
   * Only has to match across serialized forms of this same class, so keeping it unchanged lets
   * previously stored MyMeetup objects deserialize; changing it makes them fail with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 8824346320765731610L;

  @SerializedName("id")
  @Expose
  private String id;

  @SerializedName("headline")
  @Expose
  private String headline;

  @SerializedName("postingAsGroup")
  @Expose
  private String postingAsGroup;

  @SerializedName("groupId")
  @Expose
  private String groupId;

  @SerializedName("individualId")
  @Expose
  private String individualId;

  @SerializedName("outsideRegion")
  @Expose
  private String outsideRegion;

  @SerializedName("homeRegion")
  @Expose
  private String homeRegion;

  @SerializedName("regionName")
  @Expose
  private String regionName;

  @SerializedName("isSpecificDate")
  @Expose
  private String isSpecificDate;

  @SerializedName("dateOrTimeFrame")
  @Expose
  private String dateOrTimeFrame;

  @SerializedName("interestedIn")
  @Expose
  private String interestedIn;

  @SerializedName("gender")
  @Expose
  private String gender;

  @SerializedName("eventLink")
  @Expose
  private String eventLink;

  @SerializedName("createdBy")
  @Expose
  private String createdBy;

  @SerializedName("addedOn")
  @Expose
  private String addedOn;

  @SerializedName("expiresOn")
  @Expose
  private String expiresOn;

  @SerializedName("deletedOn")
  @Expose
  private String deletedOn;

  @SerializedName("groupOrUserName")
  @Expose
  private String groupOrUserName;

  /**
   * Null until setUsers or a JSON users key supplies a list; getUsers hands out this very list, so
   * callers must handle null, and any change they make to the returned list changes this object.
   */
  @SerializedName("users")
  @Expose
  private List<User> users = null;

  @SerializedName("groupLeader")
  @Expose
  private String groupLeader;

  @SerializedName("meetupGender")
  @Expose
  private String meetupGender;

  @SerializedName("aboutGroup")
  @Expose
  private String aboutGroup;

  /**
   * Read and written through getCreatorMembership and setCreatorMembership; toString does not
   * print it, so it is absent from this object's log output.
   */
  @SerializedName("creatorMembership")
  @Expose
  private String creatorMembership;

  public String getCreatorMembership() {
    return creatorMembership;
  }

  public void setCreatorMembership(String creatorMembership) {
    this.creatorMembership = creatorMembership;
  }

  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  public void setHeadline(String headline) {
    this.headline = headline;
  }

  public String getPostingAsGroup() {
    return postingAsGroup;
  }

  public void setPostingAsGroup(String postingAsGroup) {
    this.postingAsGroup = postingAsGroup;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getIndividualId() {
    return individualId;
  }

  public void setIndividualId(String individualId) {
    this.individualId = individualId;
  }

  @Override
  public String getOutsideRegion() {
    return outsideRegion;
  }

  public void setOutsideRegion(String outsideRegion) {
    this.outsideRegion = outsideRegion;
  }

  @Override
  public String getHomeRegion() {
    return homeRegion;
  }

  public void setHomeRegion(String homeRegion) {
    this.homeRegion = homeRegion;
  }

  @Override
  public String getRegionName() {
    return regionName;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  @Override
  public String getIsSpecificDate() {
    return isSpecificDate;
  }

  public void setIsSpecificDate(String isSpecificDate) {
    this.isSpecificDate = isSpecificDate;
  }

  @Override
  public String getDateOrTimeFrame() {
    return dateOrTimeFrame;
  }

  public void setDateOrTimeFrame(String dateOrTimeFrame) {
    this.dateOrTimeFrame = dateOrTimeFrame;
  }

  @Override
  public String getInterestedIn() {
    return interestedIn;
  }

  public void setInterestedIn(String interestedIn) {
    this.interestedIn = interestedIn;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  @Override
  public String getEventLink() {
    return eventLink;
  }

  public void setEventLink(String eventLink) {
    this.eventLink = eventLink;
  }

  @Override
  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public String getAddedOn() {
    return addedOn;
  }

  public void setAddedOn(String addedOn) {
    this.addedOn = addedOn;
  }

  @Override
  public String getExpiresOn() {
    return expiresOn;
  }

  public void setExpiresOn(String expiresOn) {
    this.expiresOn = expiresOn;
  }

  public String getDeletedOn() {
    return deletedOn;
  }

  public void setDeletedOn(String deletedOn) {
    this.deletedOn = deletedOn;
  }

  @Override
  public String getGroupOrUserName() {
    return groupOrUserName;
  }

  public void setGroupOrUserName(String groupOrUserName) {
    this.groupOrUserName = groupOrUserName;
  }

  /**
   * Returns the stored list itself, which is null unless setUsers or Gson supplied one.
   */
  @Override
  public List<User> getUsers() {
    return users;
  }

  public void setUsers(List<User> users) {
    this.users = users;
  }

  public String getGroupLeader() {
    return groupLeader;
  }

  public void setGroupLeader(String groupLeader) {
    this.groupLeader = groupLeader;
  }

  @Override
  public String getMeetupGender() {
    return meetupGender;
  }

  public void setMeetupGender(String meetupGender) {
    this.meetupGender = meetupGender;
  }

  @Override
  public String getAboutGroup() {
    return aboutGroup;
  }

  public void setAboutGroup(String aboutGroup) {
    this.aboutGroup = aboutGroup;
  }

  /**
   * Builds ClassName@hash[name=value,...] with ToStringBuilder's default style, listing fields in
   * declaration order from id to aboutGroup; nulls print as <null>, and the users list prints
   * through each User's own toString.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this).append("id", id).append("headline", headline)
        .append("postingAsGroup", postingAsGroup).append("groupId", groupId)
        .append("individualId", individualId).append("outsideRegion", outsideRegion)
        .append("homeRegion", homeRegion).append("regionName", regionName)
        .append("isSpecificDate", isSpecificDate).append("dateOrTimeFrame", dateOrTimeFrame)
        .append("interestedIn", interestedIn).append("gender", gender)
        .append("eventLink", eventLink).append("createdBy", createdBy).append("addedOn", addedOn)
        .append("expiresOn", expiresOn).append("deletedOn", deletedOn)
        .append("groupOrUserName", groupOrUserName).append("users", users)
        .append("groupLeader", groupLeader).append("meetupGender", meetupGender)
        .append("aboutGroup", aboutGroup).toString();
  }

}
