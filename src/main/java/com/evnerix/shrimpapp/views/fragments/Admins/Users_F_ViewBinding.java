/*
 * Connects Users_F's seven bound view fields to views in the inflated layout by id and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, so the layout must contain each id
 * with a view of the stated class, and the field name string labels the failure when it does not.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class Users_F_ViewBinding implements Unbinder {
  private Users_F target;

  /**
   * Each field is set from the source view, the root layout passed to ButterKnife.bind in
   * onCreateView.
   */
  public Users_F_ViewBinding(Users_F target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvAddBtn = Utils.findRequiredViewAsType(source, R.id.cvAddBtn, "field 'cvAddBtn'", CardView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    Users_F target = this.target;
    // Unbinding works once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.llMain = null;
    target.noDataLayout = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.cvAddBtn = null;
    target.ivDownload = null;
  }
}
