/*
 * Looks up the four views of a menu row by id and stores them in the holder's fields, then clears
 * those fields on unbind. Each lookup fails with an exception naming the field if the row layout
 * lacks that id or holds a different view type.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MenuItemsRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MenuItemsRvAdapter.MyViewHolder target;

  @UiThread
  public MenuItemsRvAdapter$MyViewHolder_ViewBinding(MenuItemsRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'ivMenuIcon'", ImageView.class);
    target.rivMenuIcon = Utils.findRequiredViewAsType(source, R.id.riv_menu_icon, "field 'rivMenuIcon'", ImageView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemsRvAdapter.MyViewHolder target = this.target;
    // Unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are nulled, so the holder stops
    // holding its views once unbind returns.
    this.target = null;

    target.ivMenuIcon = null;
    target.rivMenuIcon = null;
    target.tvMenuTitle = null;
    target.llMain = null;
  }
}
