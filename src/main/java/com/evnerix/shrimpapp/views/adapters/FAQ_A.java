/*
 * Shows FAQ entries as numbered question-and-answer rows in a RecyclerView and narrows them with a
 * text filter. The constructor keeps the full list and points the displayed list at that same
 * object. The Filter from getFilter later swaps the displayed list, and onBindViewHolder and
 * getItemCount read only the displayed list. Taps on a row or its question are passed to the
 * fragment given to the constructor, which must implement FAQ_AListener.
 */
package com.evnerix.shrimpapp.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.models.FAQModel;
import com.evnerix.shrimpapp.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FAQ_A extends RecyclerView.Adapter<FAQ_A.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Source list that every filter pass searches; the filter never changes it.
     */
    private List<FAQModel> list;
    /**
     * Displayed rows. The constructor sets it to the same object as list, and publishResults
     * replaces it, so every position in this adapter indexes this list rather than list.
     */
    private List<FAQModel> filtered_List;
    private FAQ_AListener listener;


    public FAQ_A(Context context, List<FAQModel> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        filtered_List = list;
        // Throws ClassCastException if the fragment does not implement FAQ_AListener.
        listener = (FAQ_AListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final FAQModel model = filtered_List.get(position);

        // Numbers follow the displayed position, so they restart at 1 after filtering. For
        // example, position 0 passes "1" through getEnglishToBanglaNumer, and the result is
        // followed by ") " and the question.
        holder.tvQuestion.setText(Utility.getInstance().getEnglishToBanglaNumer(String.valueOf(position+1)) + ") " + model.getQuestion());
        holder.tvAnswer.setText(model.getAns());

        // The position is captured when the row is bound and indexes the filtered list.
        holder.ll_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuestionClick(model,position);
            }
        });

        // The question text gets the same handler as the row, so tapping either one reports the
        // same model and position.
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuestionClick(model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty displayed list, so a null list shows no rows.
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
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread. The whole trimmed, lower-cased query is matched as one substring of the
                // answer or the question. It is not split into words, so "feed time" keeps only
                // entries that contain that exact phrase.
                String charString = charSequence.toString().toLowerCase().trim();
                List<FAQModel> filteredList = new ArrayList<>();
                List<FAQModel> found;
                if (charString.isEmpty()) {
                    // An empty query returns list itself rather than a copy, which brings back
                    // every row.
                    found = list;
                } else {
                    for (FAQModel value : list) {
                        if (value.getAns().toLowerCase().contains(charString.toLowerCase())
                                || value.getQuestion().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(value);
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
                // Replaces the displayed list and redraws all rows at once; no per-item change
                // events are sent.
                filtered_List = (List<FAQModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Unbinder unbinder;
        @BindView(R.id.ll_raw)
        LinearLayout ll_raw;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unbinder= ButterKnife.bind(ViewHolder.this,itemView);
        }
    }

    /**
     * The host fragment implements this interface to receive the tapped FAQ and its filtered
     * position.
     */
    public interface FAQ_AListener{
        void onQuestionClick(FAQModel model, int position);
    }
}
