/*
 * Receives a settings-document reply from Gson; its "data" array holds TosData entries.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getSettings reply (termsOfService or privacyPolicy). Callers read the first element only.
 */
public class TermsOfServiceResposeVo {

    @SerializedName("data")
    @Expose
    private List<TosData> data = null;

    public List<TosData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("data", data).toString();
    }
}
