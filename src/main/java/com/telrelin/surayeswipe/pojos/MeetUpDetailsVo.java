/*
 * Pairs an int detailIconResId value with a detail text string. The constructor sets both, and the
 * setters may replace either one later.
 */
package com.telrelin.surayeswipe.pojos;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MeetUpDetailsVo {
    /**
     * Both fields have package access, so any code in this package can change them without going
     * through the setters.
     */
    int detailIconResId;
    String detailText;

    public MeetUpDetailsVo(int detailIconResId, String detailText) {
        this.detailIconResId = detailIconResId;
        this.detailText = detailText;
    }

    public int getDetailIconResId() {
        return detailIconResId;
    }

    public void setDetailIconResId(int detailIconResId) {
        this.detailIconResId = detailIconResId;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("detailIconResId", detailIconResId).append("detailText", detailText).toString();
    }
}
