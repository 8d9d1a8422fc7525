/*
 * ButterKnife binder for FAQ_Answered. The constructor looks up the six @BindView fields in the
 * inflated view, and unbind nulls them so the fragment holds no view references afterwards.
 * findRequiredViewAsType fails with the quoted field description when an id is absent from the
 * layout or its view is not of the declared type, so the layout and the field types must stay in
 * step.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class FAQ_Answered_ViewBinding implements Unbinder {
  private FAQ_Answered target;

  public FAQ_Answered_ViewBinding(FAQ_Answered target, View source) {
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
    FAQ_Answered target = this.target;
    // Unbind works once: the stored target is cleared before the fields, so a repeat call throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.noDataLayout = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.cvAddBtn = null;
  }
}
