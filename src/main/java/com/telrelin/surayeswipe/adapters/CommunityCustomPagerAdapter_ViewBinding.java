/*
 * Connects the title image, title text and web view fields of a CommunityCustomPagerAdapter to the
 * views with matching ids under a page root, and sets them to null on unbind.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class CommunityCustomPagerAdapter_ViewBinding implements Unbinder {
  private CommunityCustomPagerAdapter target;

  public CommunityCustomPagerAdapter_ViewBinding(CommunityCustomPagerAdapter target, View source) {
    this.target = target;

    // Butter Knife throws if the page layout lacks one of these ids or the view has a different
    // type.
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    CommunityCustomPagerAdapter target = this.target;
    // A second unbind throws, because the target was already dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleImage = null;
    target.tvTitle = null;
    target.wvContent = null;
  }
}
