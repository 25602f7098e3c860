/*
 * Carries a region response parsed by Gson: a status flag, three string lists under the JSON keys
 * "NAmerica", "Europe" and "AusNZ", and a nested RegionInfo object. Gson fills the fields through
 * the annotations, and plain getters and setters expose them.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetAllRegionsWithContinentsResponseVo {

    /**
     * A boxed Boolean, so it stays null when the JSON lacks the key, and unboxing it to a boolean
     * would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Each list starts as null and stays null if its key is absent, so callers must null-check
     * before iterating.
     */
    @SerializedName("NAmerica")
    @Expose
    private List<String> nAmerica = null;
    @SerializedName("Europe")
    @Expose
    private List<String> europe = null;
    @SerializedName("AusNZ")
    @Expose
    private List<String> ausNZ = null;
    @SerializedName("regionInfo")
    @Expose
    private RegionInfo regionInfo;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetAllRegionsWithContinentsResponseVo() {
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<String> getNAmerica() {
        return nAmerica;
    }

    public void setNAmerica(List<String> nAmerica) {
        this.nAmerica = nAmerica;
    }

    public List<String> getEurope() {
        return europe;
    }

    public void setEurope(List<String> europe) {
        this.europe = europe;
    }

    public List<String> getAusNZ() {
        return ausNZ;
    }

    public void setAusNZ(List<String> ausNZ) {
        this.ausNZ = ausNZ;
    }

    public RegionInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(RegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("nAmerica", nAmerica).append("europe", europe).append("ausNZ", ausNZ).append("regionInfo", regionInfo).toString();
    }

}
