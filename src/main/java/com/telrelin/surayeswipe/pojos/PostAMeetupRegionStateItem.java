/*
 * Holds one region name with a selection flag. It is Serializable so the chosen items can travel
 * back to the caller as a result extra.
 */
package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A region to post a meetup in. Returned to PostAMeetupActivity as a result extra.
 */
public class PostAMeetupRegionStateItem implements Serializable {

    private String stateName;
    /**
     * The only mutable state. The picker flips it in place, and the selected items are what get
     * returned.
     */
    private boolean selected;

    /**
     * The initial selected lets previously chosen regions show as ticked when the picker opens.
     */
    public PostAMeetupRegionStateItem(String stateName, boolean selected) {
        this.stateName = stateName;
        this.selected = selected;
    }

    /**
     * The name doubles as the region's identity, since the item has no separate id.
     */
    public String getStateName() {
        return stateName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("stateName", stateName).append("selected", selected).toString();
    }
}
