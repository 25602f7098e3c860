/*
 * Connects SendPermissionsActivity's three fields to views in a root, and attaches debounced click
 * handlers to the code view and the two share views. The code view is both a field and a click
 * target. The two share views are click-only and are kept here just so unbind can detach their
 * listeners. unbind nulls the fields, removes all three listeners, and throws if called again.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class SendPermissionsActivity_ViewBinding implements Unbinder {
  private SendPermissionsActivity target;

  private View viewCtvCode;

  private View viewCtvShareByEmail;

  private View viewCtvShareByText;

  @UiThread
  public SendPermissionsActivity_ViewBinding(SendPermissionsActivity target) {
    // The decor view is the root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPermissionsActivity_ViewBinding(final SendPermissionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTitleBar.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // Found as a plain View first, because the same view is needed both as the listener owner and,
    // after castView, as the CustomTextView field.
    view = Utils.findRequiredView(source, R.id.ctv_code, "field 'ctvCode' and method 'onCodeClick'");
    target.ctvCode = Utils.castView(view, R.id.ctv_code, "field 'ctvCode'", CustomTextView.class);
    viewCtvCode = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    // The description string names only the method, because this view is not stored in a field of
    // the activity.
    view = Utils.findRequiredView(source, R.id.ctv_share_by_email, "method 'onShareByEmailClick'");
    viewCtvShareByEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareByEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_share_by_text, "method 'onShareByTextClick'");
    viewCtvShareByText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareByTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.ivQrCode = null;
    target.ctvCode = null;

    // Detaching each listener drops the views' references to the activity through the anonymous
    // listeners.
    viewCtvCode.setOnClickListener(null);
    viewCtvCode = null;
    viewCtvShareByEmail.setOnClickListener(null);
    viewCtvShareByEmail = null;
    viewCtvShareByText.setOnClickListener(null);
    viewCtvShareByText = null;
  }
}
