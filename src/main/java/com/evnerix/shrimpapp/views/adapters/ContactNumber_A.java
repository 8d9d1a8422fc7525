/*
 * Shows contact numbers in a searchable RecyclerView list. Each row shows a work place and mobile
 * number and has a dial button. District text is set but always hidden, while search still matches
 * it. The full list and the shown list start as one reference; getFilter builds a narrowed list
 * from the trimmed, lowercased query, and publishResults swaps it in. Row views are bound by
 * ButterKnife when each ViewHolder is created.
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
import com.evnerix.shrimpapp.models.ContactNumberModel;

import java.util.ArrayList;
import java.util.List;

public class ContactNumber_A extends RecyclerView.Adapter<ContactNumber_A.ViewHolder> implements Filterable {

    private List<ContactNumberModel> list;
    /**
     * Rows currently on screen; both bind positions and the last-row check refer to this list.
     */
    private List<ContactNumberModel> filtered_List;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Handle from ButterKnife.bind that can later clear the fields below.
         */
        Unbinder unbinder;
        /**
         * These fields must stay non-private so ButterKnife can assign them.
         */
        @BindView(R.id.ll_raw)
        LinearLayout ll_raw;
        @BindView(R.id.tvDistrict)
        TextView tvDistrict;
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
            // Assigns all @BindView fields from the row view; until then they are null.
            unbinder = ButterKnife.bind(this, view);
        }

    }

    public ContactNumber_A(Context context, List<ContactNumberModel> list) {
        this.context = context;
        this.list = list;
        this.filtered_List = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.raw_contact_no, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactNumber_A.ViewHolder holder, int position) {
        final ContactNumberModel model = filtered_List.get(position);
        holder.tvDistrict.setText( model.getDistrict() );
        // The address view carries the position and work place text.
        holder.tvAddress.setText(model.getPositionWorkPlace());
        holder.tvPhone.setText( model.getMobile() );


        // Always hidden on every bind, so the district text above never shows, though search still
        // matches it.
        holder.tvDistrict.setVisibility(View.GONE);

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer with the number filled in, without placing the call.
                i.setData(Uri.parse("tel:" + model.getMobile()));
                context.startActivity(i);
            }
        });

        // Reset to visible first for recycled holders, then hidden only on the last shown row;
        // with 2 rows, position 1 has no separator.
        holder.viewBorder.setVisibility( View.VISIBLE );
        if ( filtered_List != null && position == filtered_List.size()-1 )
            holder.viewBorder.setVisibility( View.GONE );

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty shown list.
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
                // The query is lowercased and trimmed once; for example "  017 " becomes "017" and
                // keeps entries whose district, mobile or work place contains it.
                String userInput = constraint.toString().toLowerCase().trim();
                List<ContactNumberModel> found;
                if (userInput.isEmpty()) {
                    // A blank query brings back the full list itself, not a copy.
                    found = list;
                } else {
                    List<ContactNumberModel> List_Filtered = new ArrayList<>();
                    for (ContactNumberModel cpm : list) {

                        // Any single field match keeps the entry; all three getters must return
                        // non-null here, or filtering throws.
                        if ( cpm.getDistrict().toLowerCase().contains(userInput.toLowerCase())
                                || cpm.getMobile().toLowerCase().contains(userInput.toLowerCase())
                                || cpm.getPositionWorkPlace().toLowerCase().contains(userInput.toLowerCase())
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
                // Replaces the shown list and redraws all rows, which also recomputes the last-row
                // separator.
                filtered_List = (List<ContactNumberModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
