/*
 * Connects one inflated story page to a SuccessStoriesPagerAdapter. It finds the photo and title
 * views by id and stores them in the adapter's fields. Taps on the photo go to
 * onSuccessStoryImageClick through a debouncing listener. unbind clears those references and the
 * click listener, and may run only once per binding.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SuccessStoriesPagerAdapter_ViewBinding implements Unbinder {
  private SuccessStoriesPagerAdapter target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View ivTitleImageView;

  @UiThread
  public SuccessStoriesPagerAdapter_ViewBinding(final SuccessStoriesPagerAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_success_story_mage, "field 'ivTitleImage' and method 'onSuccessStoryImageClick'");
    target.ivTitleImage = Utils.castView(view, R.id.iv_success_story_mage, "field 'ivTitleImage'", ImageView.class);
    ivTitleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessStoryImageClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessStoriesPagerAdapter target = this.target;
    // A second unbind call on the same binding stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleImage = null;
    target.tvTitle = null;

    ivTitleImageView.setOnClickListener(null);
    ivTitleImageView = null;
  }
}
