/*
 * Represents one region entry, holding its name, a selected flag and the list of RegionStateItem
 * entries that belong to it. The constructor stores the name and list. The selected flag starts
 * false and changes only through setSelected.
 */
package com.telrelin.surayeswipe.pojos;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RegionItem {

  private String regionName;
  /**
   * Not set by the constructor, so every new instance starts unselected.
   */
  private boolean selected;
  /**
   * The constructor and the setter store the caller's list directly. Changes made through the list
   * are seen by anyone else holding it.
   */
  private ArrayList<RegionStateItem> regionsStates;

  public ArrayList<RegionStateItem> getRegionsStates() {
    return regionsStates;
  }

  public void setRegionsStates(ArrayList<RegionStateItem> regionsStates) {
    this.regionsStates = regionsStates;
  }

  public RegionItem(String region, ArrayList<RegionStateItem> regionsStates) {
    this.regionName = region;
    this.regionsStates = regionsStates;
  }

  public String getRegionName() {
    return regionName;
  }

  public void setRegionName(String region) {
    this.regionName = region;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    // Leaves out the selected flag.
    return new ToStringBuilder(this).append("regionName", regionName).append("regionsStates", regionsStates).toString();
  }
}
