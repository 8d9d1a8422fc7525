/*
 * Connects UserLogin_F's annotated view fields to the views inside an inflated layout, and clears
 * them later. The constructor looks up each id in source, checks its type and assigns it to the
 * matching field. unbind sets those same fields to null and drops the target.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.evnerix.shrimpapp.R;

public class UserLogin_F_ViewBinding implements Unbinder {
  private UserLogin_F target;

  /**
   * findRequiredViewAsType fails when a view with the id is missing or has another class. The
   * quoted field name is used in that error message.
   */
  public UserLogin_F_ViewBinding(UserLogin_F target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etUpazila = Utils.findRequiredViewAsType(source, R.id.etUpazila, "field 'etUpazila'", EditText.class);
    target.etVillage = Utils.findRequiredViewAsType(source, R.id.etVillage, "field 'etVillage'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.tvLiveSlogan = Utils.findRequiredViewAsType(source, R.id.tvLiveSlogan, "field 'tvLiveSlogan'", TextView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.ivLogin, "field 'ivLogin'", ImageView.class);
    target.tvAdminLogin = Utils.findRequiredViewAsType(source, R.id.tvAdminLogin, "field 'tvAdminLogin'", TextView.class);
    target.ivFaq = Utils.findRequiredViewAsType(source, R.id.ivFaq, "field 'ivFaq'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserLogin_F target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null, so each
    // binding can only be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field list mirrors the constructor, so a newly bound view has to be added in both
    // places.
    target.etName = null;
    target.etUpazila = null;
    target.etVillage = null;
    target.ccp = null;
    target.etPhone = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvLiveSlogan = null;
    target.ivLogin = null;
    target.tvAdminLogin = null;
    target.ivFaq = null;
  }
}
