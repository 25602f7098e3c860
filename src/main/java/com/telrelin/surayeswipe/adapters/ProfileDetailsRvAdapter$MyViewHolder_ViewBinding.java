/*
 * Wires a profile-details row holder to its views. The constructor finds each of the three child
 * views by id in the inflated row, casts it to the expected type and stores it on the holder's
 * matching field. unbind later sets those fields and its own holder reference to null. The two
 * steps run once each, in that order.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ProfileDetailsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileDetailsRvAdapter.MyViewHolder target;

  public ProfileDetailsRvAdapter$MyViewHolder_ViewBinding(ProfileDetailsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes the lookup fail at once, with the quoted field name in the message.
    target.ivDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivDetailIcon'", ImageView.class);
    target.etDetailName = Utils.findRequiredViewAsType(source, R.id.et_detail_name, "field 'etDetailName'", TextView.class);
    target.ivHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'ivHelpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileDetailsRvAdapter.MyViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetailIcon = null;
    target.etDetailName = null;
    target.ivHelpIcon = null;
  }
}
