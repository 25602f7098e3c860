/*
 * Butter Knife view binding for TelrelinSwipeActivity: the constructor looks up eight views
 * (toolbar, title, logo, three icons, drawer and menu list) from the window and assigns them to
 * the activity's fields, and unbind() sets them all back to null. Binding must follow the
 * activity's setContentView.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

/**
 * Binds TelrelinSwipeActivity's toolbar, icons, drawer and menu list. No click handlers are attached
 * here.
 */
public class TelrelinSwipeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a repeated unbind is detected.
   */
  private TelrelinSwipeActivity target;

  @UiThread
  public TelrelinSwipeActivity_ViewBinding(TelrelinSwipeActivity target) {
    // Uses the decor view as the root, so all eight ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelrelinSwipeActivity_ViewBinding(TelrelinSwipeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
    target.ivSsLogo = Utils.findRequiredViewAsType(source, R.id.iv_ss_logo, "field 'ivSsLogo'", ImageView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.ivActionItem = Utils.findRequiredViewAsType(source, R.id.iv_action_item, "field 'ivActionItem'", ImageView.class);
    target.ivHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'ivHelpIcon'", ImageView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.rvMenuItems = Utils.findRequiredViewAsType(source, R.id.rv_menu_items, "field 'rvMenuItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelrelinSwipeActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.actionBarTitle = null;
    target.ivSsLogo = null;
    target.ivLeftIcon = null;
    target.ivActionItem = null;
    target.ivHelpIcon = null;
    target.drawer = null;
    target.rvMenuItems = null;
  }
}
