/*
 * Shows user models in a RecyclerView with name, date, thana, village and phone, a dial button,
 * and a pair of gender icons the user can toggle. It uses the same scheme as Questions_A: list
 * stays complete, filtered_List holds what is shown, and the Filter rebuilds filtered_List from
 * list. The gender state lives in the model's gender string, where containing "2" highlights the
 * female icon. A toggle rewrites that string and then reports the change through Users_AListener.
 * The fragment passed to the constructor must implement that interface.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.UserModel;
import com.evnerix.shrimpapp.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class Users_A extends RecyclerView.Adapter<Users_A.ViewHolder> implements Filterable{

    private Context context;
    private List<UserModel> list;
    /**
     * Starts as the same object as list and is replaced by each published search.
     */
    private List<UserModel> filtered_List;
    private Users_AListener listener;


    public Users_A(Context context, List<UserModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.filtered_List = list;
        this.listener = (Users_AListener) fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_name;
        TextView date;
        TextView user_thana;
        TextView user_vill;
        TextView user_phone;
        ImageView user_call;
        LinearLayout layout_raw;
        ImageView ivMale;
        ImageView ivFemale;

        /**
         * Each row view is looked up once per holder, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            date = itemView.findViewById(R.id.date);
            user_thana = itemView.findViewById(R.id.user_thana);
            user_vill = itemView.findViewById(R.id.user_vill);
            user_phone = itemView.findViewById(R.id.user_phone);
            user_call = itemView.findViewById(R.id.user_call);
            layout_raw = itemView.findViewById(R.id.layout_raw);
            ivMale = itemView.findViewById(R.id.ivMale);
            ivFemale = itemView.findViewById(R.id.ivFemale);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.raw_user, parent, false));
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes filtered_List, so it refers to the searched rows.
        final UserModel model = filtered_List.get(position);

        String name = model.getName();
        String created_date = Utility.getInstance().getDateFromDateFormat(model.getCreate_at());
        String thana = model.getThana();
        String vill = model.getVillage();
        // Final because the dial click handler below captures it.
        final String phone = model.getPhone();

        // Empty name, phone or date values clear the text view, so a reused holder shows
        // nothing from an earlier row.
        holder.user_name.setText(name);
        // A non-empty phone gets a label prefix, for example "ফোনঃ " + "0171...". An empty phone
        // leaves the view blank.
        holder.user_phone.setText(!phone.equals("") ? "ফোনঃ " + phone : "");
        holder.date.setText(created_date);
        // Both views are made visible again before the checks, because holders are reused.
        // Otherwise a row with an empty thana or village would keep the view hidden for a later
        // row that has one.
        holder.user_thana.setVisibility(View.VISIBLE);
        holder.user_vill.setVisibility(View.VISIBLE);
        if (thana.equals("")) holder.user_thana.setVisibility(View.GONE);
        else holder.user_thana.setText("থানাঃ " + thana);
        if (vill.equals("")) holder.user_vill.setVisibility(View.GONE);
        else holder.user_vill.setText("গ্রামঃ " + vill);

        // By default the male icon takes the app colour and the female icon grey. The colours flip
        // when gender contains "2", for example "2" or "12".
        holder.ivFemale.setColorFilter(context.getResources().getColor(R.color.gray_txt));
        holder.ivMale.setColorFilter(context.getResources().getColor(R.color.appColor));
        if (model.getGender().contains("2")) {
            holder.ivFemale.setColorFilter(context.getResources().getColor(R.color.appColor));
            holder.ivMale.setColorFilter(context.getResources().getColor(R.color.gray_txt));
        }

        holder.user_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call. An empty phone yields just "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }
        });

        holder.layout_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(model, position);
            }
        });

        holder.ivMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the row is currently female. Tapping the already-highlighted icon
                // does nothing, so the listener hears only real changes. The model is updated
                // before the listener is told.
                if (model.getGender().contains("2")) {
                    holder.ivFemale.setColorFilter(context.getResources().getColor(R.color.gray_txt));
                    holder.ivMale.setColorFilter(context.getResources().getColor(R.color.appColor));
                    model.setGender("1");
                    listener.onMaleFemaleClick(model, position);
                }
            }
        });

        holder.ivFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the male handler: it acts only when gender does not contain "2", then
                // stores "2" and notifies the listener.
                if (!model.getGender().contains("2")) {
                    holder.ivFemale.setColorFilter(context.getResources().getColor(R.color.appColor));
                    holder.ivMale.setColorFilter(context.getResources().getColor(R.color.gray_txt));
                    model.setGender("2");
                    listener.onMaleFemaleClick(model, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        if (filtered_List != null && filtered_List.size() > 0){
            return filtered_List.size();
        }
        return 0;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Unlike Questions_A, the query is not trimmed. A single space is therefore a real
                // search and keeps only rows whose name, thana or phone contains a space.
                String charString = charSequence.toString();
                List<UserModel> found;
                if (charString.isEmpty()) {
                    found = list;
                } else {
                    List<UserModel> filteredList = new ArrayList<>();
                    for (UserModel row : list) {
                        // Case-insensitive substring match. A row matching in any one of the three
                        // fields is kept.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())
                                || row.getThana().toLowerCase().contains(charString.toLowerCase())
                                || row.getPhone().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Installs the search result as the shown rows and redraws the whole list.
                filtered_List = (List<UserModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    /**
     * onMaleFemaleClick receives the model with its gender already rewritten to "1" or "2".
     */
    public interface Users_AListener{
        void onUserClick(UserModel userModel, int position);
        void onMaleFemaleClick(UserModel userModel, int position);
    }

}
