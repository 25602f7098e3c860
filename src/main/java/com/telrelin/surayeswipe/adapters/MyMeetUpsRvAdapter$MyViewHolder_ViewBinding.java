/*
 * Looks up the four views of a meetup row by id and assigns them to the holder, then clears those
 * fields on unbind. A missing id or mismatched view type makes binding throw with the field's name
 * in the message.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MyMeetUpsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMeetUpsRvAdapter.MyViewHolder target;

  @UiThread
  public MyMeetUpsRvAdapter$MyViewHolder_ViewBinding(MyMeetUpsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivLeader = Utils.findRequiredViewAsType(source, R.id.iv_leader, "field 'ivLeader'", ImageView.class);
    target.mivProfilePicture = Utils.findRequiredViewAsType(source, R.id.miv_profile_picture, "field 'mivProfilePicture'", CustomMultiImageLayout.class);
    target.ctvHeadline = Utils.findRequiredViewAsType(source, R.id.ctv_headline, "field 'ctvHeadline'", CustomTextView.class);
    target.ctvGroupOrUserName = Utils.findRequiredViewAsType(source, R.id.ctv_group_or_user_name, "field 'ctvGroupOrUserName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMeetUpsRvAdapter.MyViewHolder target = this.target;
    // Only one unbind is allowed; a repeat finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields leaves no reference to the holder once unbind
    // returns.
    this.target = null;

    target.ivLeader = null;
    target.mivProfilePicture = null;
    target.ctvHeadline = null;
    target.ctvGroupOrUserName = null;
  }
}
