/*
 * Connects ShowImagesFragment to its inflated layout. The constructor looks up three views by id
 * into the fragment's fields and routes clicks on ll_comments to showComments, and unbind reverses
 * all of this. Each lookup throws if the id is missing or the view has the wrong type, naming the
 * field or method in the message.
 */
package com.telrelin.surayeswipe.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ShowImagesFragment_ViewBinding implements Unbinder {
  private ShowImagesFragment target;

  /**
   * Kept so unbind can detach the listener, since ll_comments has no field on the fragment.
   */
  private View llCommentsView;

  public ShowImagesFragment_ViewBinding(ShowImagesFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFrgPostImage = Utils.findRequiredViewAsType(source, R.id.iv_frg_post_image, "field 'ivFrgPostImage'", ImageView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comments, "method 'showComments'");
    llCommentsView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so rapid taps call showComments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComments();
      }
    });
  }

  @Override
  public void unbind() {
    ShowImagesFragment target = this.target;
    // A second call to unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivFrgPostImage = null;
    target.tvCommentsCount = null;

    llCommentsView.setOnClickListener(null);
    llCommentsView = null;
  }
}
