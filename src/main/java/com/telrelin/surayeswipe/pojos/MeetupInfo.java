/*
 * Carries a meetup's own fields as Gson maps them from JSON, without the user list or group
 * details that Meetup adds, and converts them into richer objects. toMeetup copies every field
 * into a new Meetup and fills the slots this class lacks with empty values, while toGroup reuses a
 * few of the same fields to build a Group. Each call builds a fresh object, so the conversions can
 * run in any order and any number of times.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MeetupInfo implements Serializable {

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

  /**
   * Declared last here and passed as the last argument of Meetup's constructor in toMeetup,
   * matching that constructor's parameter order.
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

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  public String getOutsideRegion() {
    return outsideRegion;
  }

  public void setOutsideRegion(String outsideRegion) {
    this.outsideRegion = outsideRegion;
  }

  public String getHomeRegion() {
    return homeRegion;
  }

  public void setHomeRegion(String homeRegion) {
    this.homeRegion = homeRegion;
  }

  public String getRegionName() {
    return regionName;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  public String getIsSpecificDate() {
    return isSpecificDate;
  }

  public void setIsSpecificDate(String isSpecificDate) {
    this.isSpecificDate = isSpecificDate;
  }

  public String getDateOrTimeFrame() {
    return dateOrTimeFrame;
  }

  public void setDateOrTimeFrame(String dateOrTimeFrame) {
    this.dateOrTimeFrame = dateOrTimeFrame;
  }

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

  public String getEventLink() {
    return eventLink;
  }

  public void setEventLink(String eventLink) {
    this.eventLink = eventLink;
  }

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
   * Prints fields in declaration order with creatorMembership last, in ToStringBuilder's default
   * ClassName@hash[...] layout.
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
        .append("creatorMembership", creatorMembership).toString();
  }

  /**
   * Passes the seventeen shared fields in the order Meetup's constructor declares them, then a new
   * empty ArrayList for users, empty strings for groupOrUserName, meetupGender and aboutGroup, and
   * finally creatorMembership; userGroup and otherGroup stay null. For example, an info whose
   * headline is "Hike" gives a Meetup with getHeadline() "Hike", getUsers() an empty list a caller
   * can add to, and getAboutGroup() "". Strings are shared by reference, but since they are
   * immutable a later setter on either object leaves the other unchanged.
   */
  public Meetup toMeetup() {
    return new Meetup(id, headline, postingAsGroup, groupId, individualId, outsideRegion,
        homeRegion, regionName, isSpecificDate, dateOrTimeFrame, interestedIn, gender, eventLink,
        createdBy, addedOn, expiresOn, deletedOn, new ArrayList<User>(), "", "", "",
        creatorMembership);
  }

  /**
   * Fills the Group from id, homeRegion, gender, createdBy and addedOn in the argument positions
   * shown, with empty strings in the other text slots and a new empty list; each call creates a
   * separate Group with its own list.
   */
  public Group toGroup() {
    return new Group(id, "", "", homeRegion, gender, createdBy, "", addedOn, new ArrayList<>(),
        "");
  }
}
