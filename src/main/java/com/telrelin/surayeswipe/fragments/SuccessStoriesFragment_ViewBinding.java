/*
 * Wires SuccessStoriesFragment to its layout. Both arrows are bound as fields and also get click
 * listeners that call previous and next. The pager and the bottom bar are bound as fields only,
 * and the heart icon gets only a click listener for onHeartIconClick. unbind clears the four
 * fields and the three listeners, and a missing id or wrong view type fails in the constructor
 * with a message naming the field or method.
 */
package com.telrelin.surayeswipe.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SuccessStoriesFragment_ViewBinding implements Unbinder {
  private SuccessStoriesFragment target;

  /**
   * These view references are kept so unbind can remove the listeners, including the one on
   * iv_heart_like, which has no field on the fragment.
   */
  private View llLeftArrowView;
  private View llRightArrowView;
  private View ivHeartLikeView;

  public SuccessStoriesFragment_ViewBinding(SuccessStoriesFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the same view is cast to
    // LinearLayout and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_left_arrow, "field 'llLeftArrow' and method 'previous'");
    target.llLeftArrow = Utils.castView(view, R.id.ll_left_arrow, "field 'llLeftArrow'", LinearLayout.class);
    llLeftArrowView = view;
    // Debouncing ignores further clicks until the main thread has run its re-enable step, so a
    // quick double tap moves the pager by one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_arrow, "field 'llRightArrow' and method 'next'");
    target.llRightArrow = Utils.castView(view, R.id.ll_right_arrow, "field 'llRightArrow'", LinearLayout.class);
    llRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mImageViewPager'", ViewPager.class);
    target.flBottomNav = Utils.findRequiredViewAsType(source, R.id.fl_bottom_nav, "field 'flBottomNav'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_heart_like, "method 'onHeartIconClick'");
    ivHeartLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeartIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessStoriesFragment target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftArrow = null;
    target.llRightArrow = null;
    target.mImageViewPager = null;
    target.flBottomNav = null;

    llLeftArrowView.setOnClickListener(null);
    llLeftArrowView = null;
    llRightArrowView.setOnClickListener(null);
    llRightArrowView = null;
    ivHeartLikeView.setOnClickListener(null);
    ivHeartLikeView = null;
  }
}
