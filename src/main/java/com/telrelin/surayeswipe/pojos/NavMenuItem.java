/*
 * Holds one menu entry's display data: an int icon id or an image URL, a title text and a
 * notification count, set through one of two constructors and read or changed through getters and
 * setters.
 */
package com.telrelin.surayeswipe.pojos;

public class NavMenuItem {

  /**
   * The fields are package-private, so other classes in this package can read and write them
   * directly, bypassing the setters.
   */
  int iconResourceId;
  String imageUrl;
  String titleText;
  int notificationCount;

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * Leaves imageUrl null, while the other constructor leaves iconResourceId at 0, so a 0 id or a
   * null URL shows which form built the item unless a setter changed it later.
   */
  public NavMenuItem(int iconResourceId, String titleText, int notificationCount) {
    this.iconResourceId = iconResourceId;
    this.titleText = titleText;
    this.notificationCount = notificationCount;
  }

  public NavMenuItem(String imageUrl, String titleText, int notificationCount) {
    this.imageUrl = imageUrl;
    this.titleText = titleText;
    this.notificationCount = notificationCount;
  }

  /**
   * @return the iconResourceId
   */
  public int getIconResourceId() {
    return iconResourceId;
  }

  /**
   * @param iconResourceId the iconResourceId to set
   */
  public void setIconResourceId(int iconResourceId) {
    this.iconResourceId = iconResourceId;
  }

  /**
   * @return the titleText
   */
  public String getTitleText() {
    return titleText;
  }

  /**
   * @param titleText the titleText to set
   */
  public void setTitleText(String titleText) {
    this.titleText = titleText;
  }

  /**
   * @return the notificationCount
   */
  public int getNotificationCount() {
    return notificationCount;
  }

  /**
   * @param notificationCount the notificationCount to set
   */
  public void setNotificationCount(int notificationCount) {
    this.notificationCount = notificationCount;
  }

  /**
   * Prints the icon id, title and count only; imageUrl does not appear.
   */
  @Override
  public String toString() {
    return "NavMenuItem{" + "iconResourceId=" + iconResourceId + ", titleText='" + titleText + '\''
        + ", notificationCount=" + notificationCount + '}';
  }
}
