/*
 * Represents one state within a region: its name, a selected flag, and a stateRegionInfo String
 * that is fixed at construction. It is Serializable, and all three fields are a String or a
 * boolean.
 */
package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RegionStateItem implements Serializable {

  private String stateName;
  private boolean selected;
  /**
   * Final and with no setter, so only the constructor sets it.
   */
  private final String stateRegionInfo;

  public RegionStateItem(String stateName, boolean selected, String stateRegionInfo) {
    this.stateName = stateName;
    this.selected = selected;
    this.stateRegionInfo = stateRegionInfo;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(String stateName) {
    this.stateName = stateName;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getStateRegionInfo() {
    return stateRegionInfo;
  }

  @Override
  public String toString() {
    // Prints only the name and the selected flag; stateRegionInfo is not included.
    return new ToStringBuilder(this).append("stateName", stateName).append("selected", selected).toString();
  }
}
