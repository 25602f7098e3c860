/*
 * Binds the card screen's views from a given root view onto a SeeTelrelinFragment, and sends
 * debounced clicks on iv_report, fl_undo, iv_like and iv_unlike to reportSuraya, undo, like and
 * unlike; unbind clears all of it. Every lookup is required, so the layout must contain each of
 * the eleven ids or construction throws with the quoted description. The View fields hold the four
 * clickable views; two of them, iv_like and iv_unlike, have no field on the fragment.
 */
package com.telrelin.surayeswipe.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;

/**
 * Binds the card screen's header, dots, out-of-cards views and bottom buttons, and its like, unlike,
 * undo and report clicks.
 */
public class SeeTelrelinFragment_ViewBinding implements Unbinder {
  private SeeTelrelinFragment target;

  private View ivReportView;

  private View flUndoView;

  private View ivLikeView;

  private View ivUnlikeView;

  /**
   * Only a two-argument form exists: a fragment has no window of its own, so the caller passes the
   * root view it inflated.
   */
  @UiThread
  public SeeTelrelinFragment_ViewBinding(final SeeTelrelinFragment target, View source) {
    this.target = target;

    View view;
    target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.premium_icon, "field 'premiumIcon'", ImageButton.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tlDots = Utils.findRequiredViewAsType(source, R.id.tl_dots, "field 'tlDots'", TabLayout.class);
    target.sadSmiley = Utils.findRequiredViewAsType(source, R.id.sadSmiley, "field 'sadSmiley'", ImageView.class);
    target.sadText = Utils.findRequiredViewAsType(source, R.id.sadText, "field 'sadText'", TextView.class);
    // iv_report is both the ivReport field and the reportSuraya click target; castView checks that
    // it is an ImageView, while fl_undo below must be a FrameLayout.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'reportSuraya'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportSuraya();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_undo, "field 'flUndo' and method 'undo'");
    target.flUndo = Utils.castView(view, R.id.fl_undo, "field 'flUndo'", FrameLayout.class);
    flUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    target.bottomButtons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'bottomButtons'", RelativeLayout.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.tv_member_address, "field 'tvMemberAddress'", TextView.class);
    // The like and unlike buttons are reached only through their clicks; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'like'");
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlike, "method 'unlike'");
    ivUnlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeTelrelinFragment target = this.target;
    // Since target is nulled before any field, a repeated unbind stops at this check rather than
    // failing on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.premiumIcon = null;
    target.tvMemberName = null;
    target.tlDots = null;
    target.sadSmiley = null;
    target.sadText = null;
    target.ivReport = null;
    target.flUndo = null;
    target.bottomButtons = null;
    target.tvMemberAddress = null;

    // Detaching the listeners means the views' anonymous callbacks no longer reference the
    // fragment.
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    flUndoView.setOnClickListener(null);
    flUndoView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivUnlikeView.setOnClickListener(null);
    ivUnlikeView = null;
  }
}
