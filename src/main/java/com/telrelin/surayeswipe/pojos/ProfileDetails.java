/*
 * Holds the data for one profile detail entry: a left drawable int, a label, an optional right
 * drawable int, an editable flag, hint text and a value to fill in. Every constructor passes its
 * arguments straight to init, which writes all six of these fields in one place. A field a
 * constructor does not take gets a fixed default: drawableRight becomes -1, editable becomes
 * false, and hint and value become null. After construction, the setters can change every field
 * except valueToFill.
 */
package com.telrelin.surayeswipe.pojos;

public class ProfileDetails {
  private int drawableLeft;
  private String detailName;
  /**
   * Holds -1 when it was built by a constructor that takes no right drawable, so readers should
   * check for -1 before using it.
   */
  private int drawableRight;
  private boolean editable;
  private String valueToFill;
  private String hintText;
  private boolean isAboutMe;

  public String getValueToFill() {
    return valueToFill;
  }

  /**
   * Builds a read-only entry with a value: drawableRight -1, editable false, no hint.
   */
  public ProfileDetails(int drawableLeft, String detailName, String valueToFill) {
    init(drawableLeft, detailName, -1, false, null, valueToFill);
  }

  /**
   * The last argument is stored as valueToFill, the same field the other constructors fill.
   */
  public ProfileDetails(int drawableLeft, String detailName, boolean editable, String hint, String valueToFill) {
    init(drawableLeft, detailName, -1, editable, hint, valueToFill);
  }

  /**
   * The only constructor that sets all six values. It takes drawableRight last, while init takes
   * it third.
   */
  public ProfileDetails(int drawableLeft, String detailName, boolean editable, String hint, String valueToFill, int drawableRight) {
    init(drawableLeft, detailName, drawableRight, editable, hint, valueToFill);
  }

  public String getHintText() {
    return hintText;
  }

  public void setHintText(String hintText) {
    this.hintText = hintText;
  }

  /**
   * Builds a non-editable entry with no hint. The int and String arguments here are in a different
   * order from the six-argument constructor.
   */
  public ProfileDetails(int drawableLeft, String detailName, int drawableRight, String valueToFill) {
    init(drawableLeft, detailName, drawableRight, false, null, valueToFill);
  }

  public ProfileDetails(int drawableLeft, String detailName, int drawableRight) {
    init(drawableLeft, detailName, drawableRight, false, null, null);
  }

  public ProfileDetails(int drawableLeft, String detailName) {
    init(drawableLeft, detailName, -1, false, null, null);
  }

  public ProfileDetails(int drawableLeft, String detailName, boolean editable) {
    init(drawableLeft, detailName, -1, editable, null, null);
  }

  public ProfileDetails(int drawableLeft, String detailName, boolean editable, String hint) {
    init(drawableLeft, detailName, -1, editable, hint, null);
  }

  public ProfileDetails(int drawableLeft, String detailName, int drawableRight, boolean editable, String hint) {
    init(drawableLeft, detailName, drawableRight, editable, hint, null);
  }

  /**
   * Sets every field except isAboutMe, which keeps the Java default of false. It overwrites
   * hintText even when hint is null, so a hint must be set after construction through setHintText
   * if the chosen constructor passes null.
   */
  private void init(int drawableLeft, String detailName, int drawableRight, boolean editable, String hint, String valueToFill) {
    this.drawableLeft = drawableLeft;
    this.detailName = detailName;
    this.drawableRight = drawableRight;
    this.editable = editable;
    this.hintText = hint;
    this.valueToFill = valueToFill;
  }

  public int getDrawableLeft() {
    return drawableLeft;
  }

  public void setDrawableLeft(int drawableLeft) {
    this.drawableLeft = drawableLeft;
  }

  public String getDetailName() {
    return detailName;
  }

  public void setDetailName(String detailName) {
    this.detailName = detailName;
  }

  public int getDrawableRight() {
    return drawableRight;
  }

  public void setDrawableRight(int drawableRight) {
    this.drawableRight = drawableRight;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  @Override
  public String toString() {
    // Null Strings are printed as 'null' inside the quotes. isAboutMe is not included in the
    // output.
    return "ProfileDetails{" +
            "drawableLeft=" + drawableLeft +
            ", detailName='" + detailName + '\'' +
            ", drawableRight=" + drawableRight +
            ", editable=" + editable +
            ", valueToFill='" + valueToFill + '\'' +
            ", hintText='" + hintText + '\'' +
            '}';
  }
}
