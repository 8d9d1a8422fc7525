/*
 * Connects NotificationAdmin_F's @BindView fields to the views in its inflated layout and clears
 * them again. ButterKnife.bind in the fragment returns an instance of this class as its Unbinder.
 * The constructor fills all seven fields from the source view, and unbind sets each of them back
 * to null.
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

public class NotificationAdmin_F_ViewBinding implements Unbinder {
  private NotificationAdmin_F target;

  @UiThread
  public NotificationAdmin_F_ViewBinding(NotificationAdmin_F target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the description string, if
    // the id is absent or the view is of another type.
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
    NotificationAdmin_F target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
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
