/*
 * Binds five SignUpActivity fields and six debounced click handlers from a root view. ll_login_via
 * is both a field and a click target. The other clickable views are stored here only so unbind can
 * remove their listeners. unbind clears the fields first, then every listener, and a second call
 * throws IllegalStateException.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View viewLlLoginVia;

  private View viewTvNewUser;

  private View viewTvReturningUser;

  private View viewTvSvf;

  private View viewIvLegal;

  private View viewIvHelp;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // These three are plain fields with no click handling. A missing or wrongly typed view throws
    // IllegalStateException naming the field.
    target.tvSsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ss_title, "field 'tvSsTitle'", TextView.class);
    target.tvSsSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_ss_sub_title, "field 'tvSsSubTitle'", TextView.class);
    target.llNewOrReturningUser = Utils.findRequiredViewAsType(source, R.id.ll_new_or_returning_user, "field 'llNewOrReturningUser'", LinearLayout.class);
    // The description string names both the field and the method, and it appears in the error if
    // R.id.ll_login_via is missing.
    view = Utils.findRequiredView(source, R.id.ll_login_via, "field 'llLoginVia' and method 'onLoginViaClick'");
    // castView checks that the view found for the click handler is a LinearLayout before it is
    // stored in the field.
    target.llLoginVia = Utils.castView(view, R.id.ll_login_via, "field 'llLoginVia'", LinearLayout.class);
    viewLlLoginVia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginViaClick();
      }
    });
    // Bound only as a field. The click handler sits on ll_login_via, not on this image.
    target.ivLoginVia = Utils.findRequiredViewAsType(source, R.id.iv_login_via, "field 'ivLoginVia'", ImageView.class);
    // From here on the views are click-only: new user, returning user, Facebook, legal and help. Each
    // is held only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_new_user, "method 'onNewUserClick'");
    viewTvNewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_returning_user, "method 'onReturningUserClick'");
    viewTvReturningUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturningUserClick();
      }
    });
    // This view triggers continueWithFacebook.
    view = Utils.findRequiredView(source, R.id.tv_svf, "method 'continueWithFacebook'");
    viewTvSvf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal, "method 'legal'");
    viewIvLegal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.legal();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'help'");
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // target is nulled on the first call, so unbinding twice fails here instead of silently
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are cleared; the click-only views never became
    // fields.
    target.tvSsTitle = null;
    target.tvSsSubTitle = null;
    target.llNewOrReturningUser = null;
    target.llLoginVia = null;
    target.ivLoginVia = null;

    // The six stored views match the six listeners set in the constructor. Each one has its
    // listener removed before it is dropped, so no view keeps the activity reachable.
    viewLlLoginVia.setOnClickListener(null);
    viewLlLoginVia = null;
    viewTvNewUser.setOnClickListener(null);
    viewTvNewUser = null;
    viewTvReturningUser.setOnClickListener(null);
    viewTvReturningUser = null;
    viewTvSvf.setOnClickListener(null);
    viewTvSvf = null;
    viewIvLegal.setOnClickListener(null);
    viewIvLegal = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
  }
}
