/*
 * Looks up each of the fragment's six bound views by id and assigns it to the matching field, then
 * sets all of them back to null on unbind. The target reference is cleared on the first unbind, so
 * a second call throws IllegalStateException.
 */
package com.evnerix.shrimpapp.views.fragments;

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

public class NotificationUser_F_ViewBinding implements Unbinder {
  private NotificationUser_F target;

  @UiThread
  public NotificationUser_F_ViewBinding(NotificationUser_F target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops the binding with an
    // error naming the field, even for views such as tvTotalItem and cvAddBtn that the fragment
    // never reads.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvAddBtn = Utils.findRequiredViewAsType(source, R.id.cvAddBtn, "field 'cvAddBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationUser_F target = this.target;
    // Rejects a repeated unbind, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled, so any use of these views after unbinding finds null.
    target.swipeRefreshLayout = null;
    target.noDataLayout = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.cvAddBtn = null;
  }
}
