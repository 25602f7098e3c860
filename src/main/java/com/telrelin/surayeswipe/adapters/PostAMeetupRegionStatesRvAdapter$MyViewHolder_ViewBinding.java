/*
 * Binds the region-state row holder's text and tick fields to the ctv_region_state and iv_tick
 * views in the row, failing with the quoted field name if either is missing or has another type.
 * unbind nulls both fields and clears target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class PostAMeetupRegionStatesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PostAMeetupRegionStatesRvAdapter.MyViewHolder target;

  public PostAMeetupRegionStatesRvAdapter$MyViewHolder_ViewBinding(
      PostAMeetupRegionStatesRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ctvRegionState = Utils.findRequiredViewAsType(source, R.id.ctv_region_state, "field 'ctvRegionState'", CustomTextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostAMeetupRegionStatesRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvRegionState = null;
    target.ivTick = null;
  }
}
