/*
 * Lists notifications in a RecyclerView as cards. Each card shows a formatted date, an optional
 * title, message and image, and a delete icon. The constructor shares the full list as the
 * displayed list. The Filter from getFilter narrows the full list word by word and swaps the
 * result in, and binding and counting read only the displayed list. Card taps and delete taps
 * reach the fragment through the two Notification_AListener callbacks, so the fragment must
 * implement that interface.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.NotificationModel;
import com.evnerix.shrimpapp.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdmin_A extends RecyclerView.Adapter<NotificationAdmin_A.ViewHolder> implements Filterable {
    private Context context;
    private List<NotificationModel> list;
    /**
     * Displayed rows. It starts as the same object as list, and after filtering click positions
     * index this list, not list.
     */
    private List<NotificationModel> filtered_List;
    private Notification_AListener listener;


    public NotificationAdmin_A(Context context, List<NotificationModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        filtered_List = list;
        // Throws ClassCastException if the fragment does not implement Notification_AListener.
        listener = (Notification_AListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_notification_admin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final NotificationModel model = filtered_List.get(position);

        // create_at is passed through Utility.getDateFromDateFormat before it is shown.
        holder.tvDate.setText(Utility.getInstance().getDateFromDateFormat(model.getCreate_at()));
        holder.tvTitle.setText(model.getTitle());
        holder.tvMessage.setText(model.getMessage());

        // Each view is reset to GONE before its check because holders are recycled. Without the
        // reset, a holder that last showed a titled item would keep an empty title visible.
        holder.tvTitle.setVisibility(View.GONE);
        if (!model.getTitle().equals("")){
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        holder.tvMessage.setVisibility(View.GONE);
        if (!model.getMessage().equals("")){
            holder.tvMessage.setVisibility(View.VISIBLE);
        }

        holder.ivImage.setVisibility(View.GONE);
        if (!model.getImage().equals("")){
            holder.ivImage.setVisibility(View.VISIBLE);
            // Picasso loads the image in the background. Only exceptions thrown during this call
            // hide the image again; a failed download afterwards is not caught here.
            try {
                Picasso.get().load(model.getImage()).into(holder.ivImage);
            }catch (Exception ex){
                holder.ivImage.setVisibility(View.GONE);
            }
        }

        // Tapping the card asks for details, and the separate delete icon asks for removal. Both
        // pass the model and its position captured at bind time.
        holder.cv_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailsClick(model, position);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(model, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty displayed list.
        if (filtered_List!=null && filtered_List.size()>0){
            return filtered_List.size();
        }else {
            return 0;
        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread and publishResults on the main thread.
                // Matching is a case-insensitive substring test, so the word "alert" keeps a title
                // such as "Alerts".
                String charString = charSequence.toString().toLowerCase().trim();
                List<NotificationModel> filteredList = new ArrayList<>();
                List<NotificationModel> found;
                if (charString.isEmpty()) {
                    // An empty query returns list itself, which restores every row.
                    found = list;
                } else {
                    // The query is split on single spaces, so repeated spaces give empty words,
                    // and an empty word matches every item. Each word narrows the rows the words
                    // before it kept, so "rain alert" keeps items that match both.
                    String[] searchName = charString.trim().split(" ");
                    found = list;
                    for (String name : searchName) {
                        // A fresh list is needed for each word, because found still refers to the
                        // previous word's result, which this loop is reading. This also leaves
                        // list unchanged.
                        filteredList = new ArrayList<>();
                        for (NotificationModel value : found) {
                            if (value.getTitle().toLowerCase().contains(name.toLowerCase())
                                    || value.getMessage().toLowerCase().contains(name.toLowerCase())){
                                filteredList.add(value);
                            }
                        }
                        found = filteredList;
                    }

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and redraws every row.
                filtered_List = (List<NotificationModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Binds the card, date, title, image, delete icon and message views through ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Unbinder unbinder;
        @BindView(R.id.cv_raw)
        CardView cv_raw;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvMessage)
        TextView tvMessage;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unbinder= ButterKnife.bind(ViewHolder.this,itemView);
        }
    }

    /**
     * The fragment receives a card tap as onDetailsClick and a delete-icon tap as onDeleteClick,
     * each with the position in the filtered list.
     */
    public interface Notification_AListener {
        void onDetailsClick(NotificationModel model, int position);
        void onDeleteClick(NotificationModel model, int position);
    }
}
