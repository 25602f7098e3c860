/*
 * Looks up the icon, name text and clickable container of a settings row in a given root view and
 * stores them in the holder's fields, then sets them back to null on unbind. The constructor fills
 * the fields at once, and unbind may succeed only once per binding.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SettingsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingsRvAdapter.MyViewHolder target;

  @UiThread
  public SettingsRvAdapter$MyViewHolder_ViewBinding(SettingsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'ivDetailIcon'", ImageView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    // rlMain is the view that carries the row's click listener in the adapter.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingsRvAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds the target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetailIcon = null;
    target.tvDetailName = null;
    target.rlMain = null;
  }
}
