/*
 * Looks up thirteen views of ViewMeetUpActivity by id, assigns them to its fields, and attaches
 * debounced click listeners that call its handler methods on six views; unbind clears the fields
 * and removes those listeners. The one-argument constructor searches the activity's decor view, so
 * setContentView must already have run. Every lookup is required and throws with the field or
 * method name if the id is absent or the view has the wrong type.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class ViewMeetUpActivity_ViewBinding implements Unbinder {
  private ViewMeetUpActivity target;

  /**
   * These six private references keep each clickable view so unbind can later remove its listener,
   * including the three layouts that have no field on the activity.
   */
  private View viewIvBack;

  private View viewIvLeftIcon;

  private View viewCtvEdit;

  private View viewLlSingleMessage;

  private View viewLlMultipleMessage;

  private View viewLlChooseGroup;

  @UiThread
  public ViewMeetUpActivity_ViewBinding(ViewMeetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMeetUpActivity_ViewBinding(final ViewMeetUpActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view, because it must be both cast into a field and given
    // a listener.
    View view;
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
    target.ctvLoggedInUserName = Utils.findRequiredViewAsType(source, R.id.ctv_logged_in_user_name, "field 'ctvLoggedInUserName'", CustomTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ctvTripTitle = Utils.findRequiredViewAsType(source, R.id.ctv_trip_title, "field 'ctvTripTitle'", CustomTextView.class);
    target.ctvActivityTitle = Utils.findRequiredViewAsType(source, R.id.ctv_activity_title, "field 'ctvActivityTitle'", CustomTextView.class);
    // The description names both the field and the handler so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onMeetUpIconClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeetUpIconClick();
      }
    });
    target.mivChooseGroup = Utils.findRequiredViewAsType(source, R.id.miv_choose_group, "field 'mivChooseGroup'", CustomMultiImageLayout.class);
    // iv_left_icon is stored as ivMeetUp and calls the same onMeetUpIconClick handler as iv_back,
    // so both icons behave the same.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivMeetUp' and method 'onMeetUpIconClick'");
    target.ivMeetUp = Utils.castView(view, R.id.iv_left_icon, "field 'ivMeetUp'", ImageView.class);
    viewIvLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeetUpIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_edit, "field 'ctvEdit' and method 'onEditClick'");
    target.ctvEdit = Utils.castView(view, R.id.ctv_edit, "field 'ctvEdit'", CustomTextView.class);
    viewCtvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.ctvChooseGroup = Utils.findRequiredViewAsType(source, R.id.ctv_choose_group, "field 'ctvChooseGroup'", CustomTextView.class);
    target.ctvLeaderName = Utils.findRequiredViewAsType(source, R.id.ctv_leader_name, "field 'ctvLeaderName'", CustomTextView.class);
    target.rvMeetUpDetails = Utils.findRequiredViewAsType(source, R.id.rv_meet_up_details, "field 'rvMeetUpDetails'", RecyclerView.class);
    // The three message and group layouts are looked up only to receive click listeners; nothing
    // is assigned on the activity for them.
    view = Utils.findRequiredView(source, R.id.ll_single_message, "method 'onSingleMessageClick'");
    viewLlSingleMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_multiple_message, "method 'onMultipleMessageClick'");
    viewLlMultipleMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMultipleMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_group, "method 'onChooseGroupClick'");
    viewLlChooseGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGroupClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking and nulling target first makes a repeated unbind throw instead of clearing twice.
    ViewMeetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.ivProfilePic = null;
    target.ctvLoggedInUserName = null;
    target.llBottom = null;
    target.ctvTripTitle = null;
    target.ctvActivityTitle = null;
    target.ivBack = null;
    target.mivChooseGroup = null;
    target.ivMeetUp = null;
    target.ctvEdit = null;
    target.ctvChooseGroup = null;
    target.ctvLeaderName = null;
    target.rvMeetUpDetails = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewCtvEdit.setOnClickListener(null);
    viewCtvEdit = null;
    viewLlSingleMessage.setOnClickListener(null);
    viewLlSingleMessage = null;
    viewLlMultipleMessage.setOnClickListener(null);
    viewLlMultipleMessage = null;
    viewLlChooseGroup.setOnClickListener(null);
    viewLlChooseGroup = null;
  }
}
