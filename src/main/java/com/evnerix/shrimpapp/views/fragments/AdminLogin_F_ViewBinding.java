/*
 * Connects AdminLogin_F's five annotated fields to views in its inflated layout and releases them
 * later. ButterKnife.bind in the fragment creates this binder. Its constructor looks up each view
 * by id and fails if a view is missing or of another type. unbind clears the fields.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.evnerix.shrimpapp.R;

public class AdminLogin_F_ViewBinding implements Unbinder {
  private AdminLogin_F target;

  public AdminLogin_F_ViewBinding(AdminLogin_F target, View source) {
    this.target = target;

    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.ivLogin, "field 'ivLogin'", ImageView.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminLogin_F target = this.target;
    // Because target is set to null here, a second unbind finds nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.etPhone = null;
    target.etPassword = null;
    target.ivLogin = null;
    target.tvForgotPassword = null;
  }
}
