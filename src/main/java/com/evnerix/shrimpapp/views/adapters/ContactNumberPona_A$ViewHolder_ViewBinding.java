/*
 * Connects the fields of ContactNumberPona_A.ViewHolder to the views of one row layout and later
 * releases them. The constructor looks up each id in source and stores the view in the matching
 * field. unbind clears the holder reference and every field, and may run only once per binding.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class ContactNumberPona_A$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private ContactNumberPona_A.ViewHolder target;

  @UiThread
  public ContactNumberPona_A$ViewHolder_ViewBinding(ContactNumberPona_A.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_raw = Utils.findRequiredViewAsType(source, R.id.ll_raw, "field 'll_raw'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tvManagerName, "field 'tvManagerName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    // Stored as a plain View, so no type check or cast is done for this one.
    target.viewBorder = Utils.findRequiredView(source, R.id.viewBorder, "field 'viewBorder'");
  }

  @Override
  public void unbind() {
    ContactNumberPona_A.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder keeping the row's views alive after unbinding.
    target.ll_raw = null;
    target.tvCompany = null;
    target.tvManagerName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.viewBorder = null;
  }
}
