/*
 * Pairs a continent name with its selectable regions for the region picker. The list is passed in
 * and handed back as the same instance.
 */
package com.telrelin.surayeswipe.pojos;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A continent row with its regions on the post-a-meetup region screen.
 */
public class PostAMeetupRegionItem {

    private String regionName;
    /**
     * Not copied in the constructor or the getter, so toggling selected on an element through
     * getRegionsStates changes the very objects the caller supplied.
     */
    private ArrayList<PostAMeetupRegionStateItem> regionsStates;

    /**
     * Has no null check. A null list is stored as is and returned by getRegionsStates.
     */
    public PostAMeetupRegionItem(String regionName, ArrayList<PostAMeetupRegionStateItem> regionsStates) {
        this.regionName = regionName;
        this.regionsStates = regionsStates;
    }

    public String getRegionName() {
        return regionName;
    }

    public ArrayList<PostAMeetupRegionStateItem> getRegionsStates() {
        return regionsStates;
    }

    /**
     * Prints each region through that item's own toString.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("regionName", regionName).append("regionsStates", regionsStates).toString();
    }
}
