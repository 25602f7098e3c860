/*
 * Wires ViewProfileActivity's views and click handlers. The constructor finds each view by id
 * under a root view, casts it, and stores it in the activity's package-private field. Clickable
 * views also get a DebouncingOnClickListener that calls the matching activity method, and each one
 * is kept in a field here. unbind uses those fields to clear the activity's fields and detach the
 * listeners; a second call to unbind throws.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ViewProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private ViewProfileActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewIvEyeIcon;

  private View viewIvTelrelin;

  private View viewIvBack;

  private View viewIvEditProfile;

  private View viewIvReportProfile;

  private View viewIvWheel;

  private View viewIvChatSwitch;

  private View viewLlReviewSafeguard;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's layout.
   */
  public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewProfileActivity_ViewBinding(final ViewProfileActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception; the quoted text names
    // the field in that message.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rvReviewDetails = Utils.findRequiredViewAsType(source, R.id.rv_review_details, "field 'rvReviewDetails'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_eye_icon, "field 'premiumIcon' and method 'showSeeNameAlert'");
    target.premiumIcon = Utils.castView(view, R.id.iv_eye_icon, "field 'premiumIcon'", ImageButton.class);
    viewIvEyeIcon = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls showSeeNameAlert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeeNameAlert();
      }
    });
    // ivTelrelin and ivBack both call back(), so either one finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_telrelin, "field 'ivTelrelin' and method 'back'");
    target.ivTelrelin = Utils.castView(view, R.id.iv_telrelin, "field 'ivTelrelin'", ImageView.class);
    viewIvTelrelin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Bound to the same back() as ivTelrelin; the field description names that method so a failed
    // lookup says which handler was involved.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'ivEditProfile' and method 'onEditProfileClick'");
    target.ivEditProfile = Utils.castView(view, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
    viewIvEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_profile, "field 'ivReportProfile' and method 'reportProfile'");
    target.ivReportProfile = Utils.castView(view, R.id.iv_report_profile, "field 'ivReportProfile'", ImageView.class);
    viewIvReportProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wheel, "field 'ivWheel' and method 'gotoMatchList'");
    target.ivWheel = Utils.castView(view, R.id.iv_wheel, "field 'ivWheel'", ImageView.class);
    viewIvWheel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMatchList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_switch, "field 'ivChatSwitch' and method 'gotoChatScreen'");
    target.ivChatSwitch = Utils.castView(view, R.id.iv_chat_switch, "field 'ivChatSwitch'", ImageView.class);
    viewIvChatSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChatScreen();
      }
    });
    // tvName and llTitle have no click handler, so no view is kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_review_safeguard, "field 'bottomButton' and method 'beAMemberToSeeMore'");
    target.bottomButton = Utils.castView(view, R.id.ll_review_safeguard, "field 'bottomButton'", LinearLayout.class);
    viewLlReviewSafeguard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beAMemberToSeeMore();
      }
    });
    // llTitle is the last field bound; once the constructor finishes, every @BindView field in the
    // activity is non-null.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewProfileActivity target = this.target;
    // Clearing target first makes a second unbind fail fast rather than touch views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.rvReviewDetails = null;
    target.premiumIcon = null;
    target.ivTelrelin = null;
    target.ivBack = null;
    target.ivEditProfile = null;
    target.ivReportProfile = null;
    target.ivWheel = null;
    target.ivChatSwitch = null;
    target.tvName = null;
    target.bottomButton = null;
    target.llTitle = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewIvEyeIcon.setOnClickListener(null);
    viewIvEyeIcon = null;
    viewIvTelrelin.setOnClickListener(null);
    viewIvTelrelin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEditProfile.setOnClickListener(null);
    viewIvEditProfile = null;
    viewIvReportProfile.setOnClickListener(null);
    viewIvReportProfile = null;
    viewIvWheel.setOnClickListener(null);
    viewIvWheel = null;
    viewIvChatSwitch.setOnClickListener(null);
    viewIvChatSwitch = null;
    viewLlReviewSafeguard.setOnClickListener(null);
    viewLlReviewSafeguard = null;
  }
}
