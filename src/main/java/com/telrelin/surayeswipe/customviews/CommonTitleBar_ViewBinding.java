/*
 * Binds the title bar's four view fields to views found by id under a source view, and clears them
 * again on unbind. The one-argument constructor uses the title bar itself as the source.
 */
package com.telrelin.surayeswipe.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    this(target, target);
  }

  public CommonTitleBar_ViewBinding(CommonTitleBar target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has another type.
    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
    target.llOptionMenu = Utils.findRequiredViewAsType(source, R.id.ll_option_menu, "field 'llOptionMenu'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ctvButtonText = Utils.findRequiredViewAsType(source, R.id.ctv_button_text, "field 'ctvButtonText'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CommonTitleBar target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.llOptionMenu = null;
    target.ivBack = null;
    target.ctvButtonText = null;
  }
}
