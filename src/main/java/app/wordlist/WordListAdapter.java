/*
 * RecyclerView adapter showing Word items as a title and a favourite icon. setWords swaps the list
 * and refreshes all rows; binding wires both views to the WordClickListener given at construction.
 * Clicks only report to the listener, so an icon changes only when rows are rebound, for example
 * after setWords.
 */
package app.wordlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.evnevik.R;

import model.Word;

public final class WordListAdapter
        extends RecyclerView.Adapter<WordListAdapter.WordViewHolder>
{
    /**
     * Inner holder caching the row's title and icon views, looked up once by id so binding does
     * not search the view tree again.
     */
    public final class WordViewHolder
        extends RecyclerView.ViewHolder
    {
        private final ImageView imageView;
        private final TextView textView;
        public WordViewHolder(View view){
            super(view);
            this.textView = view.findViewById(R.id.textView);
            this.imageView = view.findViewById(R.id.imageView);
        }

        public final ImageView getImageView(){
            return this.imageView;
        }

        public final TextView getTextView(){
            return this.textView;
        }
    }

    public interface WordClickListener
    {
        /**
         * favorite is the requested new state, already the inverse of what the row showed.
         */
        void onFavoriteToggled(long id, boolean favorite);
        void onWordClicked(long id);
    }

    private final LayoutInflater inflater;
    private final WordClickListener listener;
    /**
     * Null until setWords is first called, which getItemCount reports as 0 rows.
     */
    private List words;

    public WordListAdapter(Context context, WordClickListener wordClickListener){
        this.listener = wordClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The Long id is unboxed to long for the listener call, so a null id would throw
     * NullPointerException here.
     */
    private static final void onItemClick(WordListAdapter wordListAdapter, Long id, View v){
        wordListAdapter.listener.onWordClicked(id);
    }

    private static final void onFavoriteClick(WordListAdapter adapter, Long id, boolean favorite, View v){
        // Example: a row bound with favorite true reports false, asking to unmark it.
        adapter.listener.onFavoriteToggled(id, !favorite);
    }

    public final void setWords(List words){
        this.words = words;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        List list = this.words;
        if (list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(WordViewHolder viewHolder, int position){
        this.bindWord(viewHolder, position);
    }

    /**
     * The listeners capture id and favorite at bind time, so a click reports the state shown when
     * the row was last bound.
     */
    public void bindWord(WordViewHolder viewHolder, int position){
        List list = this.words;
        if (list != null){
            Word word = (Word)list.get(position);
            viewHolder.getTextView().setText(word.getTitle());
            final Long id = word.getId();
            final boolean favorite = word.isFavorite();
            viewHolder.getTextView().setOnClickListener((view) -> onItemClick(this, id, view)
            );
            // Clicking the icon asks to flip the current favourite state
            viewHolder.getImageView().setOnClickListener((view) -> onFavoriteClick(this, id, favorite, view)
            );

            // The early return keeps the filled icon; otherwise the outlined one is set, so each
            // bind with a list sets exactly one of the two drawables.
            if (favorite){
                viewHolder.getImageView().setImageResource(R.drawable.ic_favorite);
                return;
            }

            viewHolder.getImageView().setImageResource(R.drawable.ic_favorite_border);
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        return new WordViewHolder(this.inflater.inflate(R.layout.item_word, parent, false));
    }
}
