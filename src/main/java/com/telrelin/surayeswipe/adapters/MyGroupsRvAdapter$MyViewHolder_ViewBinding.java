/*
 * Looks up the five views of a group row by id and stores them in the holder's fields, then clears
 * them on unbind. A missing id or a view of another type makes the lookup fail with an exception
 * naming the field.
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

public class MyGroupsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyGroupsRvAdapter.MyViewHolder target;

  @UiThread
  public MyGroupsRvAdapter$MyViewHolder_ViewBinding(MyGroupsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivProfilePicture = Utils.findRequiredViewAsType(source, R.id.iv_profile_picture, "field 'ivProfilePicture'", ImageView.class);
    target.cmilProfilePicture = Utils.findRequiredViewAsType(source, R.id.cmil_profile_picture, "field 'cmilProfilePicture'", CustomMultiImageLayout.class);
    target.ctvName = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctvName'", CustomTextView.class);
    target.ctvAboutGroup = Utils.findRequiredViewAsType(source, R.id.ctv_about_group, "field 'ctvAboutGroup'", CustomTextView.class);
    target.ivLeader = Utils.findRequiredViewAsType(source, R.id.iv_leader, "field 'ivLeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupsRvAdapter.MyViewHolder target = this.target;
    // Unbind may run only once; a second call throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that once this method returns, this object keeps no link to
    // the holder.
    this.target = null;

    target.ivProfilePicture = null;
    target.cmilProfilePicture = null;
    target.ctvName = null;
    target.ctvAboutGroup = null;
    target.ivLeader = null;
  }
}
