/*
 * Wires the picture, delete icon and name fields of an EditGroupRvAdapter row holder to the views
 * with matching ids inside the row, and clears those fields on unbind.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditGroupRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EditGroupRvAdapter.MyViewHolder target;

  public EditGroupRvAdapter$MyViewHolder_ViewBinding(EditGroupRvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. Butter Knife
    // throws if the id is missing, and the quoted field name appears in that error.
    target.civProfilePicture = Utils.findRequiredViewAsType(source, R.id.civ_profile_picture, "field 'civProfilePicture'", CircleImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ctvFriendName = Utils.findRequiredViewAsType(source, R.id.ctv_friend_name, "field 'ctvFriendName'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EditGroupRvAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civProfilePicture = null;
    target.ivDelete = null;
    target.ctvFriendName = null;
  }
}
