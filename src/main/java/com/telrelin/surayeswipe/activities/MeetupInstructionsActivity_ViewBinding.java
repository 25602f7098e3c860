/*
 * Binds the title and the three entry text views of a MeetupInstructionsActivity, and routes
 * clicks on the three entries and the back image to its handler methods. unbind nulls the activity
 * fields and removes every listener it set, using the view references saved here. A second unbind
 * throws.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetupInstructionsActivity_ViewBinding implements Unbinder {
  private MeetupInstructionsActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can still reach it
   * after the activity's fields are nulled. viewIvBack has no matching activity field.
   */
  private View viewCtvMeetups;

  private View viewCtvMyMeetups;

  private View viewCtvMyGroups;

  private View viewIvBack;

  public MeetupInstructionsActivity_ViewBinding(MeetupInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetupInstructionsActivity_ViewBinding(final MeetupInstructionsActivity target,
      View source) {
    this.target = target;

    // view is reused for each lookup. findRequiredView fetches the view once, castView checks its
    // type for the activity field, and that same instance then gets the listener.
    View view;
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.ctv_meetups, "field 'ctv_meetups' and method 'onMeetupsClick'");
    target.ctv_meetups = Utils.castView(view, R.id.ctv_meetups, "field 'ctv_meetups'", CustomTextView.class);
    viewCtvMeetups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeetupsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_my_meetups, "field 'ctv_my_meetups' and method 'onMyMeetupsClick'");
    target.ctv_my_meetups = Utils.castView(view, R.id.ctv_my_meetups, "field 'ctv_my_meetups'", CustomTextView.class);
    viewCtvMyMeetups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyMeetupsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_my_groups, "field 'ctv_my_groups' and method 'onMyGroupsClick'");
    target.ctv_my_groups = Utils.castView(view, R.id.ctv_my_groups, "field 'ctv_my_groups'", CustomTextView.class);
    viewCtvMyGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyGroupsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetupInstructionsActivity target = this.target;
    // Because target is cleared before anything else, a repeated unbind fails right away instead
    // of calling methods on nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.ctv_meetups = null;
    target.ctv_my_meetups = null;
    target.ctv_my_groups = null;

    viewCtvMeetups.setOnClickListener(null);
    viewCtvMeetups = null;
    viewCtvMyMeetups.setOnClickListener(null);
    viewCtvMyMeetups = null;
    viewCtvMyGroups.setOnClickListener(null);
    viewCtvMyGroups = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
