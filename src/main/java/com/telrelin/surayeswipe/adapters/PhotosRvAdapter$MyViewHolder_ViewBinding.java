/*
 * Binds the single ivPhoto field of a PhotosRvAdapter row holder to the row's iv_photo view and
 * nulls it on unbind; the lookup fails if the view is absent or not an ImageView, and a second
 * unbind throws.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class PhotosRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhotosRvAdapter.MyViewHolder target;

  public PhotosRvAdapter$MyViewHolder_ViewBinding(PhotosRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotosRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
