/*
 * Wires the photo and edit overlay fields of a FbPhotosRvAdapter row holder to the views with
 * matching ids inside the row, and sets them to null on unbind.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class FbPhotosRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FbPhotosRvAdapter.MyViewHolder target;

  public FbPhotosRvAdapter$MyViewHolder_ViewBinding(FbPhotosRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the row lacks one of these ids or the view has a different type.
    target.ivFbPhoto = Utils.findRequiredViewAsType(source, R.id.iv_fb_photo, "field 'ivFbPhoto'", ImageView.class);
    target.flEdit = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'flEdit'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FbPhotosRvAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFbPhoto = null;
    target.flEdit = null;
  }
}
