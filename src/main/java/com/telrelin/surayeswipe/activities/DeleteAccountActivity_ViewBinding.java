/*
 * Binds DeleteAccountActivity's reason field and sends clicks on the delete area to deleteAccount
 * through a debounced listener. unbind clears the field and the listener and may run only once.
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

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View viewLlDeleteAccount;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Looks up views from the decor view, which holds them only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // A missing delete area throws here, even though it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_delete_account, "method 'deleteAccount'");
    viewLlDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;

    viewLlDeleteAccount.setOnClickListener(null);
    viewLlDeleteAccount = null;
  }
}
