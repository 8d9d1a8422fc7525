/*
 * Connects ContactNumbers_F's ten view fields to views found in an inflated layout, and later
 * disconnects them. The constructor looks up each card and RecyclerView by id. unbind then sets
 * the same fields to null and drops the fragment reference, so each binding can be cleared only
 * once.
 */
package com.evnerix.shrimpapp.views.fragments.Common.ContactNumbers;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class ContactNumbers_F_ViewBinding implements Unbinder {
  private ContactNumbers_F target;

  /**
   * Each lookup requires the id to exist in source with the given type; otherwise ButterKnife
   * throws an exception whose message names the field.
   */
  public ContactNumbers_F_ViewBinding(ContactNumbers_F target, View source) {
    this.target = target;

    target.cvCoxBazar = Utils.findRequiredViewAsType(source, R.id.cvCoxBazar, "field 'cvCoxBazar'", CardView.class);
    target.recyclerViewCoxBazar = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoxBazar, "field 'recyclerViewCoxBazar'", RecyclerView.class);
    target.cvKhulna = Utils.findRequiredViewAsType(source, R.id.cvKhulna, "field 'cvKhulna'", CardView.class);
    target.recyclerViewKhulna = Utils.findRequiredViewAsType(source, R.id.recyclerViewKhulna, "field 'recyclerViewKhulna'", RecyclerView.class);
    target.cvSatkhira = Utils.findRequiredViewAsType(source, R.id.cvSatkhira, "field 'cvSatkhira'", CardView.class);
    target.recyclerViewSatkhira = Utils.findRequiredViewAsType(source, R.id.recyclerViewSatkhira, "field 'recyclerViewSatkhira'", RecyclerView.class);
    target.cvBagerhat = Utils.findRequiredViewAsType(source, R.id.cvBagerhat, "field 'cvBagerhat'", CardView.class);
    target.recyclerViewBagerhat = Utils.findRequiredViewAsType(source, R.id.recyclerViewBagerhat, "field 'recyclerViewBagerhat'", RecyclerView.class);
    target.cvJashore = Utils.findRequiredViewAsType(source, R.id.cvJashore, "field 'cvJashore'", CardView.class);
    target.recyclerViewJashore = Utils.findRequiredViewAsType(source, R.id.recyclerViewJashore, "field 'recyclerViewJashore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind call finds null and
    // throws IllegalStateException instead of clearing the fields again.
    ContactNumbers_F target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCoxBazar = null;
    target.recyclerViewCoxBazar = null;
    target.cvKhulna = null;
    target.recyclerViewKhulna = null;
    target.cvSatkhira = null;
    target.recyclerViewSatkhira = null;
    target.cvBagerhat = null;
    target.recyclerViewBagerhat = null;
    target.cvJashore = null;
    target.recyclerViewJashore = null;
  }
}
