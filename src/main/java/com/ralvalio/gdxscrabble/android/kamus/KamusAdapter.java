/*
 * Shows dictionary results: each WordFind in the list becomes one word_adapter row, with the word
 * in a TextView and its definition rendered as HTML in a WebView. The list is held by reference,
 * so its current size drives getItemCount.
 */
package com.ralvalio.gdxscrabble.android.kamus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalio.gdxscrabble.R;

import java.util.List;

public class KamusAdapter extends RecyclerView.Adapter {

    private final Activity context;
    private final List<WordFind> wordFindArrayList;

    public KamusAdapter(Activity context, List<WordFind> wordFindArrayList) {
        super();
        this.context = context;
        this.wordFindArrayList = wordFindArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_adapter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled, so each row keeps its own WebView and the content already
        // loaded into it.
        holder.setIsRecyclable(false);
        WordFind wordFind = wordFindArrayList.get(position);
        TextView word = holder.itemView.findViewById(R.id.word);
        WebView meaning = holder.itemView.findViewById(R.id.meaning);

        word.setText(wordFind.getWord());
        // The definition is passed as HTML, so any markup in it is rendered rather than shown as
        // text. The UTF-8 encoding keeps non-ASCII characters intact.
        meaning.loadData(wordFind.getDefinition(), "text/html; charset=utf-8", "UTF-8");
    }

    @Override
    public int getItemCount() {
        return this.wordFindArrayList.size();
    }

    /**
     * A plain holder with no cached views; onBindViewHolder finds the views through itemView on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
