/*
 * Abstract base for meetup value objects. Subclasses must supply the id, creator, home region,
 * gender and users, and the remaining getters have defaults that a subclass may override.
 */
package com.telrelin.surayeswipe.pojos;

import java.io.Serializable;
import java.util.List;

public abstract class IMeetUpVo implements Serializable {

    public abstract String getId();
    public abstract String getCreatedBy();
    public abstract String getHomeRegion();
    public abstract String getMeetupGender();
    public abstract List<User> getUsers();

    /**
     * The defaults differ: some optional getters return null and others an empty string, so
     * callers must handle both when a subclass does not override them.
     */
    public String getGroupOrUserName() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public String getDateOrTimeFrame() {
        return "";
    }

    public String getExpiresOn() {
        return "";
    }

    public String getRegionName() {
        return null;
    }

    public String getOutsideRegion() {
        return "";
    }

    public String getInterestedIn() {
        return null;
    }

    public String getEventLink() {
        return null;
    }

    public String getIsSpecificDate() {
        return "";
    }

    public String getAboutGroup() {
        return "";
    }

}
