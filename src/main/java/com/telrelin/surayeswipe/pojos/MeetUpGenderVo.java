/*
 * Holds one row of the meetup gender picker: an id, its display title and whether it is selected.
 * It is built in code rather than parsed, so it has no Gson annotations.
 */
package com.telrelin.surayeswipe.pojos;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A meetup gender preference row; id is "1" all guys, "2" all girls, "3" mixed.
 */
public class MeetUpGenderVo {

    private String id;
    private String title;
    private boolean selected;

    /**
     * selected is passed in so that the caller can preselect the row matching a stored id.
     */
    public MeetUpGenderVo(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutable state, so selection changes happen in place on the rows the list holds.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("title", title).append("selected", selected).toString();
    }
}
