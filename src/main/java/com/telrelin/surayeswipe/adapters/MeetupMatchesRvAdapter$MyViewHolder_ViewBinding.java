/*
 * Binds the five views of a meet-up match row, including two multi-image layouts for the other
 * group and the user's group, by finding each one by id in the row view; unbind nulls them all.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;

public class MeetupMatchesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MeetupMatchesRvAdapter.MyViewHolder target;

  public MeetupMatchesRvAdapter$MyViewHolder_ViewBinding(MeetupMatchesRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each call checks both presence and type, so changing a view's class in the layout without
    // changing the field type fails here.
    target.mivProfileIcon = Utils.findRequiredViewAsType(source, R.id.miv_profile_icon, "field 'mivProfileIcon'", CustomMultiImageLayout.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchAbout = Utils.findRequiredViewAsType(source, R.id.tv_match_about, "field 'tvMatchAbout'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.mivProfileIconUser = Utils.findRequiredViewAsType(source, R.id.miv_profile_icon_user, "field 'mivProfileIconUser'", CustomMultiImageLayout.class);
  }

  @Override
  public void unbind() {
    MeetupMatchesRvAdapter.MyViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivProfileIcon = null;
    target.tvMatchName = null;
    target.tvMatchAbout = null;
    target.llMain = null;
    target.mivProfileIconUser = null;
  }
}
