/*
 * Assigns the fragment's four view fields by looking up their ids in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.evnerix.shrimpapp.views.fragments.Admins;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnerix.shrimpapp.R;

public class UserQuestionsListAdmin_F_ViewBinding implements Unbinder {
    private UserQuestionsListAdmin_F target;

    public UserQuestionsListAdmin_F_ViewBinding(UserQuestionsListAdmin_F target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if an id is missing or its view has another type, so a
        // layout mismatch fails here rather than later.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserQuestionsListAdmin_F target = this.target;
        // Clearing `target` first makes a second `unbind` call throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.noDataLayout = null;
        target.tvNoData = null;
        target.recyclerView = null;
    }
}
