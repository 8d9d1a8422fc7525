/*
 * Lists contact entries in a searchable RecyclerView. Each entry shows company, manager name with
 * an optional designation, address and mobile. The adapter keeps a full list and a shown list that
 * start as the same reference. getFilter matches the trimmed, lowercased query against company,
 * manager, mobile and address, and publishResults replaces the shown list. Each row hides blank
 * text fields, opens the dialer from its call icon, and drops its bottom border on the last shown
 * row. Row views are bound by ButterKnife in the ViewHolder constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.ContactNumberPonaModel;

import java.util.ArrayList;
import java.util.List;

public class ContactNumberPona_A extends RecyclerView.Adapter<ContactNumberPona_A.ViewHolder> implements Filterable {

    private List<ContactNumberPonaModel> list;
    /**
     * Rows currently displayed; bind positions and the last-row border check both use this list.
     */
    private List<ContactNumberPonaModel> filtered_List;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Handle from ButterKnife.bind; calling unbind on it clears the bound fields below.
         */
        Unbinder unbinder;
        /**
         * ButterKnife fills these fields by assignment, so they must stay non-private and
         * non-static.
         */
        @BindView(R.id.ll_raw)
        LinearLayout ll_raw;
        @BindView(R.id.tvCompany)
        TextView tvCompany;
        @BindView(R.id.tvManagerName)
        TextView tvManagerName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.ivCall)
        ImageView ivCall;
        @BindView(R.id.viewBorder)
        View viewBorder;


        public ViewHolder(View view) {
            super( view );
            // Fills every @BindView field from the inflated row; the fields are null until this
            // runs.
            unbinder = ButterKnife.bind(this, view);
        }

    }

    public ContactNumberPona_A(Context context, List<ContactNumberPonaModel> list) {
        this.context = context;
        this.list = list;
        this.filtered_List = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.raw_contact_no_pona, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactNumberPona_A.ViewHolder holder, int position) {
        final ContactNumberPonaModel model = filtered_List.get(position);
        holder.tvCompany.setText( model.getCompanyName() );
        holder.tvManagerName.setText( model.getManagerName() );
        // Designation is appended in parentheses when not blank; for example, manager "M" with
        // designation "Head" shows "M ( Head )". Every getter used here must return non-null, or
        // trim throws.
        if ( !model.getDesignation().trim().equals( "" ) )
            holder.tvManagerName.setText( model.getManagerName().trim() + " ( " +model.getDesignation().trim()+ " )" );


        holder.tvAddress.setText( model.getAddress() );
        holder.tvPhone.setText( model.getMobile() );


        // Each field is made visible first and hidden only if blank, because recycled holders keep
        // the visibility of the row they last showed.
        holder.tvCompany.setVisibility(View.VISIBLE);
        if (model.getCompanyName().trim().equals("") )
            holder.tvCompany.setVisibility(View.GONE);

        holder.tvManagerName.setVisibility(View.VISIBLE);
        // Checks the manager name alone, so a blank name hides the line even when a designation
        // was appended.
        if (model.getManagerName().trim().equals("") )
            holder.tvManagerName.setVisibility(View.GONE);

        holder.tvAddress.setVisibility(View.VISIBLE);
        if (model.getAddress().trim().equals("") )
            holder.tvAddress.setVisibility(View.GONE);


        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer pre-filled with the mobile number; the user still
                // has to place the call.
                i.setData(Uri.parse("tel:" + model.getMobile()));
                context.startActivity(i);
            }
        });

        // With 3 shown rows, positions 0 and 1 keep the separator and position 2 hides it. After a
        // filter, notifyDataSetChanged rebinds every row, so the new last row is recomputed.
        holder.viewBorder.setVisibility( View.VISIBLE );
        if ( filtered_List != null && position == filtered_List.size()-1 )
            holder.viewBorder.setVisibility( View.GONE );

    }

    @Override
    public int getItemCount() {
        // A null shown list is treated as empty.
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
                // The query is lowercased and trimmed once here, so "  ROAD " becomes "road" and
                // matches any address containing "Road". The later toLowerCase calls on it change
                // nothing.
                String userInput = constraint.toString().toLowerCase().trim();
                List<ContactNumberPonaModel> found;
                if (userInput.isEmpty()) {
                    // A blank query, including one made only of spaces, restores the full list as
                    // the same reference.
                    found = list;
                } else {
                    List<ContactNumberPonaModel> List_Filtered = new ArrayList<>();
                    for (ContactNumberPonaModel cpm : list) {

                        // An entry is kept when any one of the four fields contains the query; a
                        // null field throws during filtering.
                        if ( cpm.getCompanyName().toLowerCase().contains(userInput.toLowerCase())
                                || cpm.getManagerName().toLowerCase().contains(userInput.toLowerCase())

                                || cpm.getMobile().toLowerCase().contains(userInput.toLowerCase())
                                || cpm.getAddress().toLowerCase().contains(userInput.toLowerCase())
                        )
                            List_Filtered.add(cpm);
                    }
                    found = List_Filtered;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the filter result and redraws all rows.
                filtered_List = (List<ContactNumberPonaModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }


}
