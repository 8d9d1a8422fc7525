/*
 * Lists notifications in a RecyclerView as cards with a formatted date and an optional title,
 * message and image. Unlike NotificationAdmin_A it has no delete icon, and its only callback is a
 * card tap. The constructor shares the full list as the displayed list. The Filter from getFilter
 * narrows the full list word by word and swaps the result in, and onBindViewHolder and
 * getItemCount read only the displayed list. The fragment passed in must implement this file's
 * Notification_AListener.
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

public class Notification_A extends RecyclerView.Adapter<Notification_A.ViewHolder> implements Filterable {
    private Context context;
    private List<NotificationModel> list;
    /**
     * Displayed rows. It starts as the same object as list and is replaced by publishResults, so
     * positions index this list.
     */
    private List<NotificationModel> filtered_List;
    private Notification_AListener listener;


    public Notification_A(Context context, List<NotificationModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        filtered_List = list;
        // Throws ClassCastException if the fragment does not implement Notification_AListener.
        listener = (Notification_AListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final NotificationModel model = filtered_List.get(position);

        // The raw create_at value is shown only after Utility.getDateFromDateFormat converts it.
        holder.tvDate.setText(Utility.getInstance().getDateFromDateFormat(model.getCreate_at()));
        holder.tvTitle.setText(model.getTitle());
        holder.tvMessage.setText(model.getMessage());

        // Holders are reused, so each optional view is first hidden and then shown only for a
        // non-empty value. Otherwise a previous item's title, message or image would stay visible.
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
            // Only exceptions thrown by this call hide the image again; the download itself runs
            // later in Picasso.
            try {
                Picasso.get().load(model.getImage()).into(holder.ivImage);
            }catch (Exception ex){
                holder.ivImage.setVisibility(View.GONE);
            }
        }

        // The position passed to the listener is fixed at bind time and refers to the filtered
        // list.
        holder.cv_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailsClick(model, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the displayed list is null or empty.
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
                // Filter runs this method on a worker thread and publishResults on the main
                // thread. Each word must appear, case-insensitively, in the title or the message,
                // so "Rain" matches "rainfall".
                String charString = charSequence.toString().toLowerCase().trim();
                List<NotificationModel> filteredList = new ArrayList<>();
                List<NotificationModel> found;
                if (charString.isEmpty()) {
                    // An empty query returns list itself and shows every row again.
                    found = list;
                } else {
                    // Each word narrows the rows the words before it kept. Double spaces give an
                    // empty word that matches every item.
                    String[] searchName = charString.trim().split(" ");
                    found = list;
                    for (String name : searchName) {
                        // A new list per word keeps the loop from adding to the list it is
                        // reading, since found holds the previous word's result, and it leaves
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
                // Swaps the displayed list and redraws all rows.
                filtered_List = (List<NotificationModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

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
        @BindView(R.id.tvMessage)
        TextView tvMessage;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unbinder= ButterKnife.bind(ViewHolder.this,itemView);
        }
    }

    /**
     * The fragment receives a card tap with the model and its position in the filtered list.
     */
    public interface Notification_AListener {
        void onDetailsClick(NotificationModel model, int position);
    }
}
