/*
 * Connects FaqBasic_F's eleven annotated view fields to views in the inflated fragment layout, and
 * clears them again on unbind. ButterKnife.bind in onCreateView constructs this binder with the
 * fragment and its root view. The constructor resolves each id inside source and throws when a
 * view is absent or of the wrong class, so the layout must contain all eleven ids. unbind drops
 * the stored target first and then sets every field to null.
 */
package com.evnerix.shrimpapp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FaqBasic_F_ViewBinding implements Unbinder {
  private FaqBasic_F target;

  /**
   * The fields are assigned directly, so they must stay non-private in FaqBasic_F. Lookups run in
   * declaration order, and the first failing lookup throws before the remaining fields are set.
   */
  public FaqBasic_F_ViewBinding(FaqBasic_F target, View source) {
    this.target = target;

    target.cvSearch = Utils.findRequiredViewAsType(source, R.id.cvSearch, "field 'cvSearch'", CardView.class);
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.ivBackBtn, "field 'ivBackBtn'", ImageView.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.etSearchKeyword, "field 'etSearchKeyword'", EditText.class);
    target.ivSearchBtn = Utils.findRequiredViewAsType(source, R.id.ivSearchBtn, "field 'ivSearchBtn'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.civAddBtn = Utils.findRequiredViewAsType(source, R.id.civAddBtn, "field 'civAddBtn'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FaqBasic_F target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of quietly
    // doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSearch = null;
    target.ivBackBtn = null;
    target.etSearchKeyword = null;
    target.ivSearchBtn = null;
    target.swipeRefreshLayout = null;
    target.noDataLayout = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvTotalItem = null;
    target.recyclerView = null;
    target.civAddBtn = null;
  }
}
