/*
 * Gson target for the getMeetupMatches reply, exposing only the "matches" array.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getMeetupMatches reply.
 */
public class GetMeetupMatchesVo {

    /**
     * Missing key leaves null, so callers check before use.
     */
    @SerializedName("matches")
    @Expose
    private List<Match> matches = null;

    public List<Match> getMatches() {
        return matches;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("matches", matches).toString();
    }
}
