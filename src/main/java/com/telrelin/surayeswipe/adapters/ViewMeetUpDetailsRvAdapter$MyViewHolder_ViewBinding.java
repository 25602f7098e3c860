/*
 * Finds a meet-up detail row's icon ImageView and its CustomTextView by id and stores them in the
 * holder. Each lookup fails if the row lacks that id or the view is of another type. unbind nulls
 * both fields and throws if the binding was already cleared, so it must be called at most once.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class ViewMeetUpDetailsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ViewMeetUpDetailsRvAdapter.MyViewHolder target;

  @UiThread
  public ViewMeetUpDetailsRvAdapter$MyViewHolder_ViewBinding(
      ViewMeetUpDetailsRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivDetailIcon'", ImageView.class);
    target.ctvDetailText = Utils.findRequiredViewAsType(source, R.id.ctv_detail_text, "field 'ctvDetailText'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMeetUpDetailsRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the holder drop its references to the row's views.
    target.ivDetailIcon = null;
    target.ctvDetailText = null;
  }
}
