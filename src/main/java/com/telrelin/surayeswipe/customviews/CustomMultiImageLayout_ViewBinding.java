/*
 * Binds the image layout's six container fields and four image view fields to views found by id
 * under a source view, and clears all ten on unbind. The one-argument constructor uses the layout
 * itself as the source.
 */
package com.telrelin.surayeswipe.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class CustomMultiImageLayout_ViewBinding implements Unbinder {
  private CustomMultiImageLayout target;

  public CustomMultiImageLayout_ViewBinding(CustomMultiImageLayout target) {
    this(target, target);
  }

  public CustomMultiImageLayout_ViewBinding(CustomMultiImageLayout target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has a different type, so the
    // layout file must define all ten ids.
    target.llMain0 = Utils.findRequiredViewAsType(source, R.id.ll_main_0, "field 'llMain0'", LinearLayout.class);
    target.llMain1 = Utils.findRequiredViewAsType(source, R.id.ll_main_1, "field 'llMain1'", LinearLayout.class);
    target.llIv0 = Utils.findRequiredViewAsType(source, R.id.ll_iv_0, "field 'llIv0'", LinearLayout.class);
    target.llIv1 = Utils.findRequiredViewAsType(source, R.id.ll_iv_1, "field 'llIv1'", LinearLayout.class);
    target.llIv2 = Utils.findRequiredViewAsType(source, R.id.ll_iv_2, "field 'llIv2'", LinearLayout.class);
    target.llIv3 = Utils.findRequiredViewAsType(source, R.id.ll_iv_3, "field 'llIv3'", LinearLayout.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomMultiImageLayout target = this.target;
    // Calling unbind twice throws; after the first call, target is null and the layout's fields no
    // longer refer to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain0 = null;
    target.llMain1 = null;
    target.llIv0 = null;
    target.llIv1 = null;
    target.llIv2 = null;
    target.llIv3 = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
