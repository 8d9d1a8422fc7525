/*
 * Shows question models in a RecyclerView as cards with a status, a date, numbered question text
 * and an optional image, and narrows the rows with a word search. The constructor keeps the full
 * list and starts filtered_List as that same list. Binding and counting read only filtered_List,
 * while the Filter always searches the full list and then swaps filtered_List in publishResults
 * before redrawing. Card taps are passed to the fragment given to the constructor, which must
 * implement Questions_AListener or the cast there throws ClassCastException.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.QuestionsModel;
import com.evnerix.shrimpapp.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Questions_A extends RecyclerView.Adapter<Questions_A.ViewHolder> implements Filterable{

    private Context context;
    private List<QuestionsModel> list;
    /**
     * Rows currently on screen; the same object as list until a search result is published.
     */
    private List<QuestionsModel> filtered_List;
    private Questions_AListener listener;


    public Questions_A(Context context, List<QuestionsModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.filtered_List = list;
        this.listener = (Questions_AListener) fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_raw)
        CardView cv_raw;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        Unbinder unbinder;

        public ViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.raw_user_question, parent, false));
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes filtered_List, not list, so the row follows the current search.
        final QuestionsModel model = filtered_List.get(position);

        // Pending is set first and replaced by answered only when the answer text is non-empty, so
        // a reused holder never keeps the previous row's status.
        holder.tvStatus.setText(context.getResources().getString(R.string.status) + ": " + context.getResources().getString(R.string.pending));
        if (!model.getAnswer().equals("")) holder.tvStatus.setText(context.getResources().getString(R.string.status) + ": " + context.getResources().getString(R.string.answered));

        holder.tvDate.setText(Utility.getInstance().getDateFromDateFormat(model.getCreate_at()));
        // The number is position + 1 run through getEnglishToBanglaNumer, so the first row shows
        // 1. Because position is in filtered_List, numbering restarts among the matches after a
        // search.
        holder.tvQuestion.setText(context.getResources().getString(R.string.question) + "-" + Utility.getInstance().getEnglishToBanglaNumer(String.valueOf(position + 1)) + ": " + model.getQuestions());

        // The image is hidden by default and shown only for a non-empty URL. If the Picasso call
        // itself throws, it is hidden again.
        holder.ivImage.setVisibility(View.GONE);
        if (!model.getImage().equals("")) {
            holder.ivImage.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(model.getImage()).into(holder.ivImage);
            }catch (Exception e) {
                holder.ivImage.setVisibility(View.GONE);
            }
        }

        holder.cv_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model together with its index in filtered_List, as captured when the
                // row was bound.
                listener.onQuestionClick(model, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null or empty filtered_List both count as 0 rows.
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
                // The query is lowercased and trimmed, so a query of only spaces counts as empty
                // and restores the full list.
                String charString = charSequence.toString().toLowerCase().trim();
                List<QuestionsModel> found;
                if (charString.isEmpty()) {
                    found = list;
                } else {
                    // The query is split on single spaces. Each pass keeps, of the rows the words
                    // before it kept, those whose answer or question text contains that word,
                    // ignoring case.
                    String[] filter = charString.trim().split(" ");
                    // Starting from list narrows the result word by word. For "feed water", rows
                    // must contain both words, in either field. Doubled spaces yield empty words,
                    // and contains("") is true, so those passes keep every row.
                    found = list;
                    for (String filters : filter) {
                        List<QuestionsModel> filteredList = new ArrayList<>();
                        for (QuestionsModel row : found) {
                            if (row.getAnswer().toLowerCase().contains(filters.toLowerCase()) ||
                                    row.getQuestions().toLowerCase().contains(filters.toLowerCase())) {
                                filteredList.add(row);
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
                // Replaces the shown rows with the search result and redraws them all.
                filtered_List = (List<QuestionsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    public interface Questions_AListener{ void onQuestionClick(QuestionsModel questionsModel, int position);}

}
