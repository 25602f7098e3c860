/*
 * Wires a region row holder to its views. The constructor finds the region name text, the nested
 * state list and the select/deselect-all image by id and stores them on the holder. unbind nulls
 * them and its own holder reference, and throws on a second call. The holder sets up the nested
 * list right after this binding runs, so the fields must be filled by then.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class RegionsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RegionsRvAdapter.MyViewHolder target;

  public RegionsRvAdapter$MyViewHolder_ViewBinding(RegionsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ctvRegionName = Utils.findRequiredViewAsType(source, R.id.ctv_region_name, "field 'ctvRegionName'", CustomTextView.class);
    target.rvRegionStates = Utils.findRequiredViewAsType(source, R.id.rv_region_states, "field 'rvRegionStates'", RecyclerView.class);
    target.ivSelectUnselectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_unselect_all, "field 'ivSelectUnselectAll'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegionsRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvRegionName = null;
    target.rvRegionStates = null;
    target.ivSelectUnselectAll = null;
  }
}
