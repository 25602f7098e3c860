/*
 * Gson target for the getMatchList reply, holding the match list as MatchItem entries.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getMatchList reply.
 */
public class GetMatchListVo {

    /**
     * null rather than an empty list when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<MatchItem> data = null;

    public List<MatchItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).toString();
    }
}
