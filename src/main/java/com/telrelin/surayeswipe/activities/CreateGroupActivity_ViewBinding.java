/*
 * Connects CreateGroupActivity's title, create button, about text, friend list and group-name
 * field to its fields. It also attaches debounced click listeners for create, back and the
 * about-group title. Views that get listeners are kept here so unbind can detach them. The back
 * and about-title views are used only for their clicks and get no activity field. unbind clears
 * each field and listener once and throws if called again.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View viewIvBack;

  private View viewCtvCreateGroup;

  private View viewCtvAboutGroupTitle;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Searches from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
    // The same view is both the ctvCreateGroup field and the onCreateGroupClick trigger, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ctv_create_group, "field 'ctvCreateGroup' and method 'onCreateGroupClick'");
    target.ctvCreateGroup = Utils.castView(view, R.id.ctv_create_group, "field 'ctvCreateGroup'", CustomTextView.class);
    viewCtvCreateGroup = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so one quick double
    // tap does not run onCreateGroupClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateGroupClick();
      }
    });
    target.ctvAboutGroup = Utils.findRequiredViewAsType(source, R.id.ctv_about_group, "field 'ctvAboutGroup'", CustomTextView.class);
    target.rvPermittedFriends = Utils.findRequiredViewAsType(source, R.id.rv_permitted_friends, "field 'rvPermittedFriends'", RecyclerView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    // A missing back or about-title view throws here, just as a missing field view does.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_about_group_title, "method 'onAboutGroupTitleClick'");
    viewCtvAboutGroupTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutGroupTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.ctvCreateGroup = null;
    target.ctvAboutGroup = null;
    target.rvPermittedFriends = null;
    target.etGroupName = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    viewCtvCreateGroup.setOnClickListener(null);
    viewCtvCreateGroup = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCtvAboutGroupTitle.setOnClickListener(null);
    viewCtvAboutGroupTitle = null;
  }
}
