package com.telrelin.surayeswipe.pojos;

/**
 * The profile in the getProfile "data" array.
 */
public class GetProfileData extends Member {

    /**
     * Same profile as a MatchItem, for the chat screen and the profile's chat button.
     */
    public MatchItem toMatchItem() {
        return copyAs(MatchItem.class);
    }
}
