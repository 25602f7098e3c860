/*
 * Holds one meetup record as Gson maps it to and from JSON, with each field bound to the JSON key
 * named in its @SerializedName. Values enter through the 22-argument constructor, which
 * MeetupInfo.toMeetup calls, or through Gson and the setters, and they leave through the getters.
 * The getters marked @Override answer the IMeetUpVo contract, so code holding that base type reads
 * the same values. No method checks or converts anything: dates, flags and regions stay exactly
 * the strings supplied.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Meetup extends IMeetUpVo {

  /**
   * Fixes the serialized-form version of this class, so stored Meetup objects keep deserializing
   * as long as the number is unchanged; changing it makes earlier serialized instances fail with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 7426743697102097097L;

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

  /**
   * Kept as a string rather than a boolean, so whatever text the JSON carries is stored as is and
   * callers must interpret it.
   */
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

  /**
   * This and the two timestamps below are plain strings; no parsing or ordering check happens
   * here, so an expiresOn earlier than addedOn is stored unchanged.
   */
  @SerializedName("addedOn")
  @Expose
  private String addedOn;

  @SerializedName("expiresOn")
  @Expose
  private String expiresOn;

  @SerializedName("deletedOn")
  @Expose
  private String deletedOn;

  /**
   * Null until set, and still null when Gson reads JSON without a users key, whereas
   * MeetupInfo.toMeetup passes an empty list, so readers of getUsers must handle both.
   */
  @SerializedName("users")
  @Expose
  private List<User> users = null;

  @SerializedName("groupOrUserName")
  @Expose
  private String groupOrUserName;

  @SerializedName("meetupGender")
  @Expose
  private String meetupGender;

  @SerializedName("aboutGroup")
  @Expose
  private String aboutGroup;

  @SerializedName("creatorMembership")
  @Expose
  private String creatorMembership;

  /**
   * The constructor takes neither this nor otherGroup, so a Meetup built through it holds null in
   * both until setUserGroup or setOtherGroup is called.
   */
  @SerializedName("userGroup")
  @Expose
  private UserGroup userGroup;

  @SerializedName("otherGroup")
  @Expose
  private OtherGroup otherGroup;

  /**
   * Assigns each argument to the field of the same name without checking or copying; the users
   * list is kept by reference, so later changes to the caller's list show through getUsers.
   */
  public Meetup(String id, String headline, String postingAsGroup, String groupId,
      String individualId, String outsideRegion, String homeRegion, String regionName,
      String isSpecificDate, String dateOrTimeFrame, String interestedIn, String gender,
      String eventLink, String createdBy, String addedOn, String expiresOn, String deletedOn,
      List<User> users, String groupOrUserName, String meetupGender, String aboutGroup,
      String creatorMembership) {
    super();
    this.id = id;
    this.headline = headline;
    this.postingAsGroup = postingAsGroup;
    this.groupId = groupId;
    this.individualId = individualId;
    this.outsideRegion = outsideRegion;
    this.homeRegion = homeRegion;
    this.regionName = regionName;
    this.isSpecificDate = isSpecificDate;
    this.dateOrTimeFrame = dateOrTimeFrame;
    this.interestedIn = interestedIn;
    this.gender = gender;
    this.eventLink = eventLink;
    this.createdBy = createdBy;
    this.addedOn = addedOn;
    this.expiresOn = expiresOn;
    this.deletedOn = deletedOn;
    this.users = users;
    this.groupOrUserName = groupOrUserName;
    this.meetupGender = meetupGender;
    this.aboutGroup = aboutGroup;
    this.creatorMembership = creatorMembership;
  }

  public String getCreatorMembership() {
    return creatorMembership;
  }

  public void setCreatorMembership(String creatorMembership) {
    this.creatorMembership = creatorMembership;
  }

  public UserGroup getUserGroup() {
    return userGroup;
  }

  public void setUserGroup(UserGroup userGroup) {
    this.userGroup = userGroup;
  }

  public OtherGroup getOtherGroup() {
    return otherGroup;
  }

  public void setOtherGroup(OtherGroup otherGroup) {
    this.otherGroup = otherGroup;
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

  /**
   * Returns the stored list itself, not a copy, so a caller adding to it changes this Meetup's
   * users.
   */
  @Override
  public List<User> getUsers() {
    return users;
  }

  public void setUsers(List<User> users) {
    this.users = users;
  }

  @Override
  public String getGroupOrUserName() {
    return groupOrUserName;
  }

  public void setGroupOrUserName(String groupOrUserName) {
    this.groupOrUserName = groupOrUserName;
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
   * Uses ToStringBuilder's default style, ClassName@hash[name=value,...], with null fields printed
   * as <null>; the users list and the two group objects print through their own toString methods.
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
        .append("expiresOn", expiresOn).append("deletedOn", deletedOn).append("users", users)
        .append("groupOrUserName", groupOrUserName).append("meetupGender", meetupGender)
        .append("aboutGroup", aboutGroup).append("creatorMembership", creatorMembership)
        .append("userGroup", userGroup).append("otherGroup", otherGroup).toString();
  }
}
