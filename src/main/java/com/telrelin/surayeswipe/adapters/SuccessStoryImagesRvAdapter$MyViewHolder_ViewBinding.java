/*
 * Finds the photo view by id in an inflated image row and stores it in the holder's ivFbPhoto; the
 * lookup fails if the row lacks that id or the view is not an ImageView. unbind nulls the field
 * and throws if it was already cleared.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SuccessStoryImagesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SuccessStoryImagesRvAdapter.MyViewHolder target;

  @UiThread
  public SuccessStoryImagesRvAdapter$MyViewHolder_ViewBinding(
      SuccessStoryImagesRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivFbPhoto = Utils.findRequiredViewAsType(source, R.id.iv_fb_photo, "field 'ivFbPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessStoryImagesRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFbPhoto = null;
  }
}
