/*
 * Binds the four view fields of a PermittedFriendsRvAdapter row holder to the views in that row,
 * and clears them again on unbind. The constructor looks each view up by id in source and casts it
 * to the field's type. unbind nulls the same fields so the holder stops referencing the row's
 * views.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PermittedFriendsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PermittedFriendsRvAdapter.MyViewHolder target;

  public PermittedFriendsRvAdapter$MyViewHolder_ViewBinding(
      PermittedFriendsRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view has another type, so a layout mismatch surfaces when the holder is created.
    target.ivProfilePicture = Utils.findRequiredViewAsType(source, R.id.iv_profile_picture, "field 'ivProfilePicture'", ImageView.class);
    target.civProfilePicture = Utils.findRequiredViewAsType(source, R.id.civ_profile_picture, "field 'civProfilePicture'", CircleImageView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    target.ctvFriendName = Utils.findRequiredViewAsType(source, R.id.ctv_friend_name, "field 'ctvFriendName'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PermittedFriendsRvAdapter.MyViewHolder target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePicture = null;
    target.civProfilePicture = null;
    target.ivTick = null;
    target.ctvFriendName = null;
  }
}
