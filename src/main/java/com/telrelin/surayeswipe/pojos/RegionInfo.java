/*
 * Maps a JSON object whose keys are full region names to one String field per region. There are 24
 * regions, covering the United States, Canada, Central America, Europe, Australia, Oceania, Africa
 * and Asia. Each @SerializedName gives the exact JSON key, so Gson can match keys that contain
 * spaces, commas and hyphens, which a Java field name cannot hold. @Expose marks every field, so
 * all of them are still read and written when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Every field is a plain String with a matching getter and
 * setter. No value is checked or converted, and a region whose key is missing from the JSON stays
 * null.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements Serializable, and every field is a String, so a whole instance can be passed through
 * Java serialization, for example in an Android Bundle or Intent extra.
 */
public class RegionInfo implements Serializable {

  /**
   * The key must match the JSON text exactly, including case and spaces. Gson leaves this field
   * null if the JSON has "northeast united states" or any other spelling.
   */
  @SerializedName("Northeast United States")
  @Expose
  private String northeastUnitedStates;
  @SerializedName("East Great Lakes United States")
  @Expose
  private String eastGreatLakesUnitedStates;
  @SerializedName("West Great Lakes United States")
  @Expose
  private String westGreatLakesUnitedStates;
  @SerializedName("South United States")
  @Expose
  private String southUnitedStates;
  @SerializedName("North Central United States")
  @Expose
  private String northCentralUnitedStates;
  @SerializedName("Mountain United States")
  @Expose
  private String mountainUnitedStates;
  @SerializedName("Southwest United States")
  @Expose
  private String southwestUnitedStates;
  @SerializedName("Pacific United States")
  @Expose
  private String pacificUnitedStates;
  /**
   * The Canada keys start with the direction ("East Canada"), while the United States keys end
   * with "United States". Each spelling has to be copied exactly.
   */
  @SerializedName("East Canada")
  @Expose
  private String eastCanada;
  @SerializedName("West Canada")
  @Expose
  private String westCanada;
  /**
   * One key covers the whole of Central America, unlike the United States, which has eight
   * separate keys.
   */
  @SerializedName("Central America")
  @Expose
  private String centralAmerica;
  @SerializedName("Western Europe")
  @Expose
  private String westernEurope;
  @SerializedName("Eastern Europe")
  @Expose
  private String easternEurope;
  @SerializedName("Northern Europe")
  @Expose
  private String northernEurope;
  @SerializedName("New South Wales, Australia")
  @Expose
  private String newSouthWalesAustralia;
  /**
   * The key "Victoria and Tasmania, Australia" joins two areas under one value. It has a comma
   * before "Australia", just like the other Australian keys.
   */
  @SerializedName("Victoria and Tasmania, Australia")
  @Expose
  private String victoriaAndTasmaniaAustralia;
  @SerializedName("Queensland, Australia")
  @Expose
  private String queenslandAustralia;
  /**
   * The key is "West Australia" with no comma, unlike the three Australian keys above. The
   * spelling must stay exactly as written or Gson will not match it.
   */
  @SerializedName("West Australia")
  @Expose
  private String westAustralia;
  @SerializedName("New Zealand")
  @Expose
  private String newZealand;
  /**
   * Holds the value for the "Outlying Oceania" key. New Zealand has its own key above.
   */
  @SerializedName("Outlying Oceania")
  @Expose
  private String outlyingOceania;
  @SerializedName("North Africa")
  @Expose
  private String northAfrica;
  /**
   * One key joins central and southern Africa, matched word for word, including the lower-case
   * "and".
   */
  @SerializedName("Central and South Africa")
  @Expose
  private String centralAndSouthAfrica;
  /**
   * The hyphen in "Middle-East" and the word "the" are both part of the key, so the text must be
   * copied exactly.
   */
  @SerializedName("Middle-East Asia and the Caucasus")
  @Expose
  private String middleEastAsiaAndTheCaucasus;
  /**
   * Commas and a hyphen appear in this key. Any change to the text makes Gson skip the value and
   * leave the field null.
   */
  @SerializedName("Central, South, and Far-East Asia")
  @Expose
  private String centralSouthAndFarEastAsia;

  /**
   * Each getter returns the stored String unchanged, or null if Gson found no matching key. Each
   * setter replaces the value without checking it.
   */
  public String getNortheastUnitedStates() {
    return northeastUnitedStates;
  }

  public void setNortheastUnitedStates(String northeastUnitedStates) {
    this.northeastUnitedStates = northeastUnitedStates;
  }

  public String getEastGreatLakesUnitedStates() {
    return eastGreatLakesUnitedStates;
  }

  public void setEastGreatLakesUnitedStates(String eastGreatLakesUnitedStates) {
    this.eastGreatLakesUnitedStates = eastGreatLakesUnitedStates;
  }

  public String getWestGreatLakesUnitedStates() {
    return westGreatLakesUnitedStates;
  }

  public void setWestGreatLakesUnitedStates(String westGreatLakesUnitedStates) {
    this.westGreatLakesUnitedStates = westGreatLakesUnitedStates;
  }

  public String getSouthUnitedStates() {
    return southUnitedStates;
  }

  public void setSouthUnitedStates(String southUnitedStates) {
    this.southUnitedStates = southUnitedStates;
  }

  public String getNorthCentralUnitedStates() {
    return northCentralUnitedStates;
  }

  public void setNorthCentralUnitedStates(String northCentralUnitedStates) {
    this.northCentralUnitedStates = northCentralUnitedStates;
  }

  public String getMountainUnitedStates() {
    return mountainUnitedStates;
  }

  public void setMountainUnitedStates(String mountainUnitedStates) {
    this.mountainUnitedStates = mountainUnitedStates;
  }

  public String getSouthwestUnitedStates() {
    return southwestUnitedStates;
  }

  public void setSouthwestUnitedStates(String southwestUnitedStates) {
    this.southwestUnitedStates = southwestUnitedStates;
  }

  public String getPacificUnitedStates() {
    return pacificUnitedStates;
  }

  public void setPacificUnitedStates(String pacificUnitedStates) {
    this.pacificUnitedStates = pacificUnitedStates;
  }

  public String getEastCanada() {
    return eastCanada;
  }

  public void setEastCanada(String eastCanada) {
    this.eastCanada = eastCanada;
  }

  public String getWestCanada() {
    return westCanada;
  }

  public void setWestCanada(String westCanada) {
    this.westCanada = westCanada;
  }

  public String getCentralAmerica() {
    return centralAmerica;
  }

  public void setCentralAmerica(String centralAmerica) {
    this.centralAmerica = centralAmerica;
  }

  public String getWesternEurope() {
    return westernEurope;
  }

  public void setWesternEurope(String westernEurope) {
    this.westernEurope = westernEurope;
  }

  public String getEasternEurope() {
    return easternEurope;
  }

  public void setEasternEurope(String easternEurope) {
    this.easternEurope = easternEurope;
  }

  public String getNorthernEurope() {
    return northernEurope;
  }

  public void setNorthernEurope(String northernEurope) {
    this.northernEurope = northernEurope;
  }

  public String getNewSouthWalesAustralia() {
    return newSouthWalesAustralia;
  }

  public void setNewSouthWalesAustralia(String newSouthWalesAustralia) {
    this.newSouthWalesAustralia = newSouthWalesAustralia;
  }

  public String getVictoriaAndTasmaniaAustralia() {
    return victoriaAndTasmaniaAustralia;
  }

  public void setVictoriaAndTasmaniaAustralia(String victoriaAndTasmaniaAustralia) {
    this.victoriaAndTasmaniaAustralia = victoriaAndTasmaniaAustralia;
  }

  public String getQueenslandAustralia() {
    return queenslandAustralia;
  }

  public void setQueenslandAustralia(String queenslandAustralia) {
    this.queenslandAustralia = queenslandAustralia;
  }

  public String getWestAustralia() {
    return westAustralia;
  }

  public void setWestAustralia(String westAustralia) {
    this.westAustralia = westAustralia;
  }

  public String getNewZealand() {
    return newZealand;
  }

  public void setNewZealand(String newZealand) {
    this.newZealand = newZealand;
  }

  public String getOutlyingOceania() {
    return outlyingOceania;
  }

  public void setOutlyingOceania(String outlyingOceania) {
    this.outlyingOceania = outlyingOceania;
  }

  public String getNorthAfrica() {
    return northAfrica;
  }

  public void setNorthAfrica(String northAfrica) {
    this.northAfrica = northAfrica;
  }

  public String getCentralAndSouthAfrica() {
    return centralAndSouthAfrica;
  }

  public void setCentralAndSouthAfrica(String centralAndSouthAfrica) {
    this.centralAndSouthAfrica = centralAndSouthAfrica;
  }

  public String getMiddleEastAsiaAndTheCaucasus() {
    return middleEastAsiaAndTheCaucasus;
  }

  public void setMiddleEastAsiaAndTheCaucasus(String middleEastAsiaAndTheCaucasus) {
    this.middleEastAsiaAndTheCaucasus = middleEastAsiaAndTheCaucasus;
  }

  public String getCentralSouthAndFarEastAsia() {
    return centralSouthAndFarEastAsia;
  }

  public void setCentralSouthAndFarEastAsia(String centralSouthAndFarEastAsia) {
    this.centralSouthAndFarEastAsia = centralSouthAndFarEastAsia;
  }

  /**
   * Lists all 24 fields using their Java field names, not their JSON keys.
   */
  @Override
  public String toString() {
    // ToStringBuilder writes fields in the order they are appended, so the output follows the same
    // region order as the declarations. A null field is printed by the builder's default style.
    return new ToStringBuilder(this).append("northeastUnitedStates", northeastUnitedStates).append("eastGreatLakesUnitedStates", eastGreatLakesUnitedStates).append("westGreatLakesUnitedStates", westGreatLakesUnitedStates).append("southUnitedStates", southUnitedStates).append("northCentralUnitedStates", northCentralUnitedStates).append("mountainUnitedStates", mountainUnitedStates).append("southwestUnitedStates", southwestUnitedStates).append("pacificUnitedStates", pacificUnitedStates).append("eastCanada", eastCanada).append("westCanada", westCanada).append("centralAmerica", centralAmerica).append("westernEurope", westernEurope).append("easternEurope", easternEurope).append("northernEurope", northernEurope).append("newSouthWalesAustralia", newSouthWalesAustralia).append("victoriaAndTasmaniaAustralia", victoriaAndTasmaniaAustralia).append("queenslandAustralia", queenslandAustralia).append("westAustralia", westAustralia).append("newZealand", newZealand).append("outlyingOceania", outlyingOceania).append("northAfrica", northAfrica).append("centralAndSouthAfrica", centralAndSouthAfrica).append("middleEastAsiaAndTheCaucasus", middleEastAsiaAndTheCaucasus).append("centralSouthAndFarEastAsia", centralSouthAndFarEastAsia).toString();
  }

}
