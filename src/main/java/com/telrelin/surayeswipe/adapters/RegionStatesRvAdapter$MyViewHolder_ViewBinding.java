/*
 * Wires a region-state row holder to its views. The constructor looks up the state-name text view
 * and the tick image by id and stores them on the holder. unbind nulls both fields and its own
 * holder reference, and throws if it is called a second time.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class RegionStatesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RegionStatesRvAdapter.MyViewHolder target;

  public RegionStatesRvAdapter$MyViewHolder_ViewBinding(RegionStatesRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The view must be a CustomTextView, or the typed lookup fails.
    target.ctvRegionState = Utils.findRequiredViewAsType(source, R.id.ctv_region_state, "field 'ctvRegionState'", CustomTextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegionStatesRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvRegionState = null;
    target.ivTick = null;
  }
}
