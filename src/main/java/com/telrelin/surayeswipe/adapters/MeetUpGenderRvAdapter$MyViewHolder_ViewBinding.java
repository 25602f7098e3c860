/*
 * Binds the title and tick views of a gender option row: the constructor finds each one by id in
 * the row view and stores it in the holder, and unbind nulls both.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetUpGenderRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MeetUpGenderRvAdapter.MyViewHolder target;

  public MeetUpGenderRvAdapter$MyViewHolder_ViewBinding(MeetUpGenderRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeetUpGenderRvAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.ivTick = null;
  }
}
