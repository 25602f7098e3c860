/*
 * Wires a religion row holder to its views. The constructor finds the left icon, the name text and
 * the help icon by id and stores them on the holder. unbind nulls all three and its own holder
 * reference, and throws if it is called again after the bindings are cleared.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ReligionRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReligionRvAdapter.MyViewHolder target;

  public ReligionRvAdapter$MyViewHolder_ViewBinding(ReligionRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivDetailIcon'", ImageView.class);
    // The lookup uses tv_detail_name, so the row layout must have that id, typed as a TextView.
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.ivHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'ivHelpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReligionRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetailIcon = null;
    target.tvDetailName = null;
    target.ivHelpIcon = null;
  }
}
