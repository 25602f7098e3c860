/*
 * Binds EnterPermissionsActivity's title bar and code field, and routes taps on the submit and
 * scan views to its handlers through debouncing listeners. The two clickable views are kept so
 * unbind can detach their listeners. After unbind the target's fields are null, and a second
 * unbind throws.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

/**
 * Binds EnterPermissionsActivity's title bar and code field, and its submit and scan clicks.
 */
public class EnterPermissionsActivity_ViewBinding implements Unbinder {
  private EnterPermissionsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewCtvSubmitCode;

  private View viewCtvScanCode;

  @UiThread
  public EnterPermissionsActivity_ViewBinding(EnterPermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPermissionsActivity_ViewBinding(final EnterPermissionsActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etPermissionCode = Utils.findRequiredViewAsType(source, R.id.et_permission_code, "field 'etPermissionCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ctv_submit_code, "method 'onSubmitCodeClick'");
    viewCtvSubmitCode = view;
    // DebouncingOnClickListener ignores further clicks posted right after one, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_scan_code, "method 'onScanCodeClick'");
    viewCtvScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etPermissionCode = null;

    // Removing the listeners drops the references to the activity that the views would otherwise
    // still hold.
    viewCtvSubmitCode.setOnClickListener(null);
    viewCtvSubmitCode = null;
    viewCtvScanCode.setOnClickListener(null);
    viewCtvScanCode = null;
  }
}
