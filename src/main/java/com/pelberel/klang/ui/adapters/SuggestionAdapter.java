/*
 * RecyclerView adapter showing suggestion strings, each row having a text view and a take button.
 * refreshSuggestions replaces the contents and redraws everything. Each holder forwards taps on
 * the text to onClick and taps on the button to onTake of the listener given at construction. The
 * string is looked up by the holder's adapter position at the moment of the tap.
 */
package com.pelberel.klang.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelberel.klang.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    public Context context;
    private ArrayList<String> suggestionList = new ArrayList<>();
    private SuggestionListener suggestionListener;

    public SuggestionAdapter(Context c, SuggestionListener suggestionListener) {
        this.suggestionListener = suggestionListener;
        context = c;
    }

    @Override
    public @NonNull
    SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SuggestionViewHolder(inflater.inflate(R.layout.item_suggestion, parent, false), suggestionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.text.setText(suggestionList.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument would throw.
     */
    public void refreshSuggestions(List<String> suggestions) {
        suggestionList.clear();
        suggestionList.addAll(suggestions);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the two tap targets in a row: onClick for the text and onTake for the button.
     */
    public interface SuggestionListener {
        void onClick(String suggestion);

        void onTake(String suggestion);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        SuggestionListener suggestionListener;
        TextView text;
        ImageView take;

        SuggestionViewHolder(View v, SuggestionListener suggestionListener) {
            super(v);
            this.suggestionListener = suggestionListener;
            text = v.findViewById(R.id.txtSuggestion);
            take = v.findViewById(R.id.btnTake);
            text.setOnClickListener(view -> {
                // NO_POSITION means the row is being removed or is not yet laid out. Ignoring the
                // tap avoids an index error on the list.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                String suggestion = suggestionList.get(getAdapterPosition());
                suggestionListener.onClick(suggestion);
            });
            take.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                String suggestion = suggestionList.get(getAdapterPosition());
                suggestionListener.onTake(suggestion);
            });
        }
    }
}
