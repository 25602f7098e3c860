/*
 * Holds one filter choice: a fixed name and tag, a mutable checked flag, and two string lists, the
 * selected region filters and the full set. The constructor and setters store the given lists by
 * reference, and the getters hand the same lists back, so a caller that edits a returned list also
 * changes this item.
 */
package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterItem implements Serializable {

    /**
     * Set only by the constructor and never by a setter, so name and tag stay fixed for the item's
     * whole life.
     */
    private final String itemName;
    private final String tag;
    private boolean checked;
    private ArrayList<String> selectedRegionFiltersAl;
    private ArrayList<String> totalRegionFiltersAl;

    public ArrayList<String> getTotalRegionFiltersAl() {
        return totalRegionFiltersAl;
    }

    public void setTotalRegionFiltersAl(ArrayList<String> totalRegionFiltersAl) {
        this.totalRegionFiltersAl = totalRegionFiltersAl;
    }

    public ArrayList<String> getSelectedRegionFiltersAl() {
        return selectedRegionFiltersAl;
    }

    public void setSelectedRegionFiltersAl(ArrayList<String> selectedRegionFiltersAl) {
        this.selectedRegionFiltersAl = selectedRegionFiltersAl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getItemName() {
        return itemName;
    }

    public FilterItem(String itemName, String tag, boolean checked, ArrayList<String> selectedRegionFiltersAl, ArrayList<String> totalRegionFiltersAl) {
        this.itemName = itemName;
        this.tag = tag;
        this.checked = checked;
        this.selectedRegionFiltersAl = selectedRegionFiltersAl;
        this.totalRegionFiltersAl = totalRegionFiltersAl;
    }
}
