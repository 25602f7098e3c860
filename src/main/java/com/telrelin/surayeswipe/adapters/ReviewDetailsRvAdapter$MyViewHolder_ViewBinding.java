/*
 * Looks up the three views of a review detail row inside a given root view and stores them in the
 * holder's fields, then sets those fields back to null on unbind. The constructor fills the fields
 * at once, and unbind can succeed only once for each binding.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ReviewDetailsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReviewDetailsRvAdapter.MyViewHolder target;

  @UiThread
  public ReviewDetailsRvAdapter$MyViewHolder_ViewBinding(ReviewDetailsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is by resource id and expected class, and fails if the id is missing from the
    // root view or the view there has another type.
    target.ivDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivDetailIcon'", ImageView.class);
    target.etDetailName = Utils.findRequiredViewAsType(source, R.id.et_detail_name, "field 'etDetailName'", EditText.class);
    target.ivHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'ivHelpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviewDetailsRvAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so a binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetailIcon = null;
    target.etDetailName = null;
    target.ivHelpIcon = null;
  }
}
