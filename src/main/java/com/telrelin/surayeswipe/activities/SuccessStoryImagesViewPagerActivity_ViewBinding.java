/*
 * Butter Knife view binding for SuccessStoryImagesViewPagerActivity: it finds the pager, title and
 * arrow views in the window and stores them in the activity's fields, and it hooks the back, left
 * and right containers to goBack(), previous() and next(). unbind() reverses this exactly once. It
 * must run after the activity's layout is set.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SuccessStoryImagesViewPagerActivity_ViewBinding implements Unbinder {
  private SuccessStoryImagesViewPagerActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners; none of them is stored on
   * the activity.
   */
  private View viewBack;

  private View viewPrevious;

  private View viewNext;

  @UiThread
  public SuccessStoryImagesViewPagerActivity_ViewBinding(
      SuccessStoryImagesViewPagerActivity target) {
    // Looks views up from the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessStoryImagesViewPagerActivity_ViewBinding(
      final SuccessStoryImagesViewPagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or it is not a ViewPager.
    target.vpShowImages = Utils.findRequiredViewAsType(source, R.id.vp_show_images, "field 'vpShowImages'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    viewBack = view;
    // Debounced, so a fast double tap closes the screen through a single goBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The tap target is the ll_left_arrow container, not the iv_left_arrow image that updateTitle
    // tints.
    view = Utils.findRequiredView(source, R.id.ll_left_arrow, "method 'previous'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_arrow, "method 'next'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * A second call throws because target is already null; otherwise it clears the four view fields
   * and detaches the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuccessStoryImagesViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpShowImages = null;
    target.tvTitle = null;
    target.ivLeftArrow = null;
    target.ivRightArrow = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
