/*
 * Response body for register or login, read and written by Gson using the JSON keys named in
 * @SerializedName. The class has no explicit constructor, so Gson creates it through the implicit
 * no-argument constructor. Because of that, the field initializers run first, and any key missing
 * from the JSON keeps its default: status "true", new false, isLaunched "1" and a fresh RolData.
 * Every Gson field has a getter and a setter.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RegisterOrLoginResponseVo {

  @SerializedName("status")
  @Expose
  private String status = "true";
  @SerializedName("message")
  @Expose
  private String message;
  /**
   * "new" is a Java keyword, so the value is held in _new and exposed through getNew and setNew.
   */
  @SerializedName("new")
  @Expose
  private Boolean _new = false;
  /**
   * Unlike the other fields it starts null, so this stays null when the JSON has no "userPhotos"
   * key.
   */
  @SerializedName("userPhotos")
  @Expose
  private List<Object> userPhotos = null;
  /**
   * The JSON key is "data". The default object means getRolData returns a non-null value when the
   * key is absent, unless the JSON gives it an explicit null.
   */
  @SerializedName("data")
  @Expose
  private RolData rolData = new RolData();
  /**
   * A String flag whose default is "1", not a boolean.
   */
  @SerializedName("isLaunched")
  @Expose
  private String isLaunched = "1";

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public Boolean getNew() {
    return _new;
  }

  public void setNew(Boolean _new) {
    this._new = _new;
  }

  public List<Object> getUserPhotos() {
    return userPhotos;
  }

  public void setUserPhotos(List<Object> userPhotos) {
    this.userPhotos = userPhotos;
  }

  public RolData getRolData() {
    return rolData;
  }

  public void setRolData(RolData data) {
    this.rolData = data;
  }

  public String getIsLaunched() {
    return isLaunched;
  }

  public void setIsLaunched(String isLaunched) {
    this.isLaunched = isLaunched;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this).append("status", status).append("message", message).append("_new", _new).append("userPhotos", userPhotos).append("rolData", rolData).append("isLaunched", isLaunched).toString();
  }
}
