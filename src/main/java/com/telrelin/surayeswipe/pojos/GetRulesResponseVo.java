package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * getRules reply. Passed to SafeguardsActivity as the Intent extra "Key1", so it and Rule are
 * Serializable. status is the text "true" or "false".
 */
public class GetRulesResponseVo implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Rule> data = null;

    public String getStatus() {
        return status;
    }

    public List<Rule> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).toString();
    }
}
