/*
 * Binds the title and body text views of a MeetupInstructionsInnerActivity and routes back-image
 * clicks to onBackButtonClick. unbind reverses both and may run only once.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetupInstructionsInnerActivity_ViewBinding implements Unbinder {
  private MeetupInstructionsInnerActivity target;

  /**
   * Only the back image gets a listener, so it is the one view kept for unbind to detach.
   */
  private View viewIvBack;

  public MeetupInstructionsInnerActivity_ViewBinding(MeetupInstructionsInnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetupInstructionsInnerActivity_ViewBinding(final MeetupInstructionsInnerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or the view is not a CustomTextView, so the
    // layout must supply both ids with that type.
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
    target.ctvBodyText = Utils.findRequiredViewAsType(source, R.id.ctv_body_text, "field 'ctvBodyText'", CustomTextView.class);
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
    MeetupInstructionsInnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.ctvBodyText = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
