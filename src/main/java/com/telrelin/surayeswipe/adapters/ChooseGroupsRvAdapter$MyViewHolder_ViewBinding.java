/*
 * Wires the three view fields of a ChooseGroupsRvAdapter row holder to the views with matching ids
 * inside the row, and clears those fields again when unbind is called.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class ChooseGroupsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChooseGroupsRvAdapter.MyViewHolder target;

  public ChooseGroupsRvAdapter$MyViewHolder_ViewBinding(ChooseGroupsRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. Butter Knife
    // throws if the id is missing, and the quoted text names the field in that error.
    target.mivProfilePicture = Utils.findRequiredViewAsType(source, R.id.miv_profile_picture, "field 'mivProfilePicture'", CustomMultiImageLayout.class);
    target.ctvGroupName = Utils.findRequiredViewAsType(source, R.id.ctv_group_name, "field 'ctvGroupName'", CustomTextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseGroupsRvAdapter.MyViewHolder target = this.target;
    // A binding can be cleared only once: the target is dropped first, so a second unbind finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivProfilePicture = null;
    target.ctvGroupName = null;
    target.ivTick = null;
  }
}
