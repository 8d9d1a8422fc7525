/*
 * Connects the fields of ContactNumber_A.ViewHolder to the views in a row layout and later
 * releases them. The constructor finds each id under source and assigns the view to the matching
 * field. unbind nulls the holder reference and each field, and throws if called a second time.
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

public class ContactNumber_A$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becomes null after unbind, which marks the binding as cleared.
   */
  private ContactNumber_A.ViewHolder target;

  @UiThread
  public ContactNumber_A$ViewHolder_ViewBinding(ContactNumber_A.ViewHolder target, View source) {
    this.target = target;

    // Lookups fail immediately on a missing id or a mismatched view type; the quoted text names
    // the field in that error.
    target.ll_raw = Utils.findRequiredViewAsType(source, R.id.ll_raw, "field 'll_raw'", LinearLayout.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    // Kept as a plain View, so this lookup does no type check.
    target.viewBorder = Utils.findRequiredView(source, R.id.viewBorder, "field 'viewBorder'");
  }

  @Override
  public void unbind() {
    ContactNumber_A.ViewHolder target = this.target;
    // Guards against a second unbind; target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the holder from holding the row's views after unbinding.
    target.ll_raw = null;
    target.tvDistrict = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.viewBorder = null;
  }
}
