/*
 * Binds the five views of a matches row to its holder: the constructor looks up each view by id in
 * the row's root view and stores it in the matching holder field, and unbind clears those fields
 * again.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MatchesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchesRvAdapter.MyViewHolder target;

  public MatchesRvAdapter$MyViewHolder_ViewBinding(MatchesRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field if the id is absent or the
    // view has another type, so the row layout must contain all five ids.
    target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", ImageView.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchAbout = Utils.findRequiredViewAsType(source, R.id.tv_match_about, "field 'tvMatchAbout'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.premiumIcon, "field 'premiumIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchesRvAdapter.MyViewHolder target = this.target;
    // Clears at most once: a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileIcon = null;
    target.tvMatchName = null;
    target.tvMatchAbout = null;
    target.llMain = null;
    target.premiumIcon = null;
  }
}
