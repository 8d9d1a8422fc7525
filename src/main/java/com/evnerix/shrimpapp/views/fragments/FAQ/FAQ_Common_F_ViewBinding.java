/*
 * Fills FAQ_Common_F's annotated view fields from the inflated layout when ButterKnife.bind(this,
 * view) runs, and clears them again on unbind. Each view is looked up by resource id and required
 * type, so a missing or mistyped view fails at bind time with the field name in the message.
 */
package com.evnerix.shrimpapp.views.fragments.FAQ;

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

public class FAQ_Common_F_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private FAQ_Common_F target;

    @UiThread
    public FAQ_Common_F_ViewBinding(FAQ_Common_F target, View source) {
        this.target = target;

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
        FAQ_Common_F target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the view tree, so it is not held after the
        // fragment's views are gone.
        target.swipeRefreshLayout = null;
        target.noDataLayout = null;
        target.tvNoData = null;
        target.tvTotalItem = null;
        target.recyclerView = null;
        target.cvAddBtn = null;
    }
}
