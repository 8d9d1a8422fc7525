/*
 * Shows admin records in a searchable RecyclerView list. The constructor keeps the full list and
 * starts the shown list as that same reference. getFilter narrows the shown list by name or phone,
 * and publishResults swaps it in and redraws. Each row shows name, phone, formatted creation date
 * and a dial button. A delete icon appears only when the logged-in admin, read from
 * LoginPreference on every bind, is a super admin viewing a different admin who is not one.
 * Deletion itself is handed to the host fragment through Admin_AListener.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.AdminModel;
import com.evnerix.shrimpapp.session.LoginPreference;
import com.evnerix.shrimpapp.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class Admin_A extends RecyclerView.Adapter<Admin_A.ViewHolder> implements Filterable {

    /**
     * Full unfiltered source list; every search starts from this one.
     */
    private List<AdminModel> list;
    /**
     * Rows currently shown; the positions RecyclerView passes in index this list, not the full
     * one.
     */
    private List<AdminModel> filtered_List;
    private Context context;
    private Admin_AListener listener;
    /**
     * Refreshed from LoginPreference on each bind, so the delete rule follows the stored login at
     * bind time.
     */
    private AdminModel currentAdminModel = null;

    /**
     * Callbacks the host fragment must provide; this adapter itself only ever calls onAdminDelete.
     */
    public interface Admin_AListener{
        void onAdminClick(AdminModel adminModel, int pos);
        void onAdminDelete(AdminModel adminModel, int pos);
    }

    public Admin_A(Context context, List<AdminModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.filtered_List = list;

        // Throws ClassCastException here if the fragment does not implement Admin_AListener, so
        // the host must implement it before creating the adapter.
        this.listener = (Admin_AListener) fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_name, menu, date, user_phone;
        ImageView user_call, ivDelete;

        public ViewHolder(View view) {
            super( view );
            user_name = view.findViewById( R.id.user_name );
            date = view.findViewById( R.id.date );
            user_phone = view.findViewById( R.id.user_phone );
            user_call  = view.findViewById( R.id.user_call );
            ivDelete = view.findViewById( R.id.ivDelete );
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.raw_admin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Admin_A.ViewHolder holder, int position) {
        AdminModel adminModel = filtered_List.get( position );
        currentAdminModel = LoginPreference.getInstance( context ).getAdminModel();

        // Reset to hidden first, because a recycled holder may still show the icon from an earlier
        // row.
        holder.ivDelete.setVisibility( View.GONE );
        if ( currentAdminModel != null ){
            // Flags compare as the string "1". Example: logged-in super admin with id "5" binding
            // row id "7" whose flag is "0" shows the icon; row id "5", or a row whose flag is "1",
            // keeps it hidden.
            if ( currentAdminModel.getIs_super_admin().equals( "1" ) && !currentAdminModel.getId().equals( adminModel.getId() ) ) { // only pass super admin
                if ( !adminModel.getIs_super_admin().equals( "1" ) ) { // this admin is not super admin
                    holder.ivDelete.setVisibility( View.VISIBLE );
                }
            }
        }

        holder.user_name.setText( adminModel.getName() );
        // Phone is shown after a fixed label prefix.
        holder.user_phone.setText("ফোনঃ " + adminModel.getPhone() );
        holder.date.setText( Utility.getInstance().getDateFromDateFormat(adminModel.getCreate_at() ));

        holder.user_call.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + adminModel.getPhone()));
                context.startActivity(i);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's model and the position it was bound at; the host decides how to
                // delete and refresh the list.
                listener.onAdminDelete( adminModel,position );
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null shown list counts as empty, giving 0 rows.
        if(filtered_List != null && filtered_List.size()> 0) {
            return filtered_List.size();
        }else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on name or phone; for example "01"
                // keeps any admin whose phone or name contains "01".
                String userInput = constraint.toString();
                List<AdminModel> found;
                if (userInput.isEmpty()) {
                    // An empty query restores the full list itself, the same reference, not a
                    // copy.
                    found = list;
                } else {
                    List<AdminModel> List_Filtered = new ArrayList<>();
                    for (AdminModel admin : list) {
                        if (admin.getName().toLowerCase().contains(userInput.toLowerCase())
                                || admin.getPhone().toLowerCase().contains(userInput.toLowerCase()) ) {
                            List_Filtered.add(admin);
                        }
                    }
                    found = List_Filtered;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filter result and redraws every row, so
                // positions shift to the new list.
                filtered_List = (List<AdminModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
