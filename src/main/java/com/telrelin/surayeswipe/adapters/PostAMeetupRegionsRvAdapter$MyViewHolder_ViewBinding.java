/*
 * Binds a region row holder's name text and nested RecyclerView fields to the row's
 * ctv_region_name and rv_region_states views, throwing with the quoted field name if either is
 * missing or of another type. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class PostAMeetupRegionsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PostAMeetupRegionsRvAdapter.MyViewHolder target;

  public PostAMeetupRegionsRvAdapter$MyViewHolder_ViewBinding(
      PostAMeetupRegionsRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ctvRegionName = Utils.findRequiredViewAsType(source, R.id.ctv_region_name, "field 'ctvRegionName'", CustomTextView.class);
    target.rvRegionStates = Utils.findRequiredViewAsType(source, R.id.rv_region_states, "field 'rvRegionStates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostAMeetupRegionsRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvRegionName = null;
    target.rvRegionStates = null;
  }
}
