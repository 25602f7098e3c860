/*
 * Binds the three views of a meet-up row (the multi-image layout, the headline and the group or
 * user name) by looking each up by id in the row view, and clears them on unbind.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetUpsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MeetUpsRvAdapter.MyViewHolder target;

  public MeetUpsRvAdapter$MyViewHolder_ViewBinding(MeetUpsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type fails at binding time with a message naming the field.
    target.mivProfilePicture = Utils.findRequiredViewAsType(source, R.id.miv_profile_picture, "field 'mivProfilePicture'", CustomMultiImageLayout.class);
    target.ctvHeadline = Utils.findRequiredViewAsType(source, R.id.ctv_headline, "field 'ctvHeadline'", CustomTextView.class);
    target.ctvGroupOrUserName = Utils.findRequiredViewAsType(source, R.id.ctv_group_or_user_name, "field 'ctvGroupOrUserName'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MeetUpsRvAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mivProfilePicture = null;
    target.ctvHeadline = null;
    target.ctvGroupOrUserName = null;
  }
}
