/*
 * Looks up the photo viewer's views, stores the pager, title and report icon in its fields, and
 * wires four click targets to report, goBack, previous and next. Each click goes through a
 * DebouncingOnClickListener, which drops repeat clicks that arrive before it re-enables itself.
 * The clicked views are kept in fields so unbind can detach their listeners.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class PostImagesViewPagerActivity_ViewBinding implements Unbinder {
  private PostImagesViewPagerActivity target;

  private View viewIvBack;

  private View viewLlLeftArrow;

  private View viewLlRightArrow;

  private View viewIvReport;

  public PostImagesViewPagerActivity_ViewBinding(PostImagesViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostImagesViewPagerActivity_ViewBinding(final PostImagesViewPagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.vpShowImages = Utils.findRequiredViewAsType(source, R.id.vp_show_images, "field 'vpShowImages'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_report is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    // The back icon and the two arrows are bound only for clicks; they are kept so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_arrow, "method 'previous'");
    viewLlLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_arrow, "method 'next'");
    viewLlRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    PostImagesViewPagerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpShowImages = null;
    target.tvTitle = null;
    target.ivReport = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlLeftArrow.setOnClickListener(null);
    viewLlLeftArrow = null;
    viewLlRightArrow.setOnClickListener(null);
    viewLlRightArrow = null;
  }
}
