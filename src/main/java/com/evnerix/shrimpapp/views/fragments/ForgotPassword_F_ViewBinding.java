/*
 * Connects the fragment's five @BindView fields to their views by id when created, and unbind sets
 * them back to null. The target reference is dropped on unbind, so a second unbind call throws.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.evnerix.shrimpapp.R;

public class ForgotPassword_F_ViewBinding implements Unbinder {
  private ForgotPassword_F target;

  @UiThread
  public ForgotPassword_F_ViewBinding(ForgotPassword_F target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or its view has a
    // different type, and the quoted field name goes into that error.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.ivLogin, "field 'ivLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword_F target = this.target;
    // A second unbind is rejected, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivLogin = null;
  }
}
