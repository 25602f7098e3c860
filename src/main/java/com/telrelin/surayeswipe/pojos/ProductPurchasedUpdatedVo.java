/*
 * Holds five values Gson maps from JSON keys of the same names (status, membership,
 * membershipEndDate, lastPurchasedId and didPromoApplied), with plain getters and setters and no
 * checks or parsing.
 */
package com.telrelin.surayeswipe.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ProductPurchasedUpdatedVo {

  @SerializedName("status")
  @Expose
  private String status;

  @SerializedName("membership")
  @Expose
  private String membership;

  /**
   * Kept as text; any date arithmetic on it happens outside this class.
   */
  @SerializedName("membershipEndDate")
  @Expose
  private String membershipEndDate;

  @SerializedName("lastPurchasedId")
  @Expose
  private String lastPurchasedId;

  /**
   * A boxed Boolean, so it is null when the JSON lacks the key or holds null, and unboxing it into
   * a boolean, for instance in an if test, then throws NullPointerException;
   * Boolean.TRUE.equals(getDidPromoApplied()) treats null as false without that risk.
   */
  @SerializedName("didPromoApplied")
  @Expose
  private Boolean didPromoApplied;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getMembership() {
    return membership;
  }

  public void setMembership(String membership) {
    this.membership = membership;
  }

  public String getMembershipEndDate() {
    return membershipEndDate;
  }

  public void setMembershipEndDate(String membershipEndDate) {
    this.membershipEndDate = membershipEndDate;
  }

  public String getLastPurchasedId() {
    return lastPurchasedId;
  }

  public void setLastPurchasedId(String lastPurchasedId) {
    this.lastPurchasedId = lastPurchasedId;
  }

  public Boolean getDidPromoApplied() {
    return didPromoApplied;
  }

  public void setDidPromoApplied(Boolean didPromoApplied) {
    this.didPromoApplied = didPromoApplied;
  }

  /**
   * Uses ToStringBuilder's default ClassName@hash[...] layout, with null fields printed as <null>.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this).append("status", status).append("membership", membership)
        .append("membershipEndDate", membershipEndDate).append("lastPurchasedId", lastPurchasedId)
        .append("didPromoApplied", didPromoApplied).toString();
  }
}
