/*
 * Binds the six annotated view fields of UserQuestionsList_F to views looked up by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.evnerix.shrimpapp.views.fragments.Users;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class UserQuestionsList_F_ViewBinding implements Unbinder {
  private UserQuestionsList_F target;

  /**
   * Each lookup throws when the id is missing or the view has another type, so the layout must
   * contain all six views.
   */
  @UiThread
  public UserQuestionsList_F_ViewBinding(UserQuestionsList_F target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvAddBtn = Utils.findRequiredViewAsType(source, R.id.cvAddBtn, "field 'cvAddBtn'", CardView.class);
  }

  @Override
  public void unbind() {
    UserQuestionsList_F target = this.target;
    // unbind works once: the next line clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment, and code that reads them after
    // unbind sees null.
    target.swipeRefreshLayout = null;
    target.noDataLayout = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.cvAddBtn = null;
  }
}
