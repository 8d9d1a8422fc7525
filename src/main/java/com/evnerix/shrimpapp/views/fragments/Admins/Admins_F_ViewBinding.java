/*
 * Connects Admins_F to its layout: the constructor finds the refresh layout, no-data views, item
 * count label, list and add button by id and assigns them to the fragment's fields. unbind nulls
 * those fields and its own target.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class Admins_F_ViewBinding implements Unbinder {
  private Admins_F target;

  @UiThread
  public Admins_F_ViewBinding(Admins_F target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if its id is absent from source or the
    // view is not of the expected class, so the layout must contain all seven views.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvAddBtn = Utils.findRequiredViewAsType(source, R.id.cvAddBtn, "field 'cvAddBtn'", CardView.class);
    target.tvAddBtn = Utils.findRequiredViewAsType(source, R.id.tvAddBtn, "field 'tvAddBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Admins_F target = this.target;
    // Because target is cleared right after this check, a second unbind throws rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.noDataLayout = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.cvAddBtn = null;
    target.tvAddBtn = null;
  }
}
