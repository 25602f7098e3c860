/*
 * Looks up the title text and tick icon of a filter row in a given root view and stores them in
 * the holder's fields, then clears both on unbind. The constructor fills the fields at once, and
 * unbind can succeed only once.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SubFiltersRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubFiltersRvAdapter.MyViewHolder target;

  @UiThread
  public SubFiltersRvAdapter$MyViewHolder_ViewBinding(SubFiltersRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The lookup fails if iv_tick is missing or is not an ImageView.
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubFiltersRvAdapter.MyViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivTick = null;
  }
}
