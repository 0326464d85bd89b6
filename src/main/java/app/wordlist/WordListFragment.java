/*
 * Shows a scrolling list of words, either the favorites or the shown words, picked by a
 * "favorites" flag that newInstance stores in the fragment arguments. The view model is fetched in
 * onCreate, and onCreateView observes one of its LiveData streams to fill the list adapter. The
 * adapter calls back into this fragment: a row click opens WordViewActivity for that word id, and
 * a favorite toggle is passed to the view model.
 */
package app.wordlist;

import viewmodel.WordViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.R;
import com.evnevik.wordview.WordViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class WordListFragment extends Fragment implements WordListAdapter.WordClickListener {
    public static final class Companion {
        /**
         * Puts the flag under the "favorites" key that onCreateView reads back, so both key
         * strings must match.
         */
        public final WordListFragment newInstance(boolean favorites) {
            WordListFragment fragment = new WordListFragment();
            Bundle args = new Bundle();
            args.putBoolean("favorites", favorites);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }
    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion.newInstance, so callers need not go through the
     * Companion field.
     */
    public static WordListFragment newInstance(boolean favorites) {
        return Companion.newInstance(favorites);
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this), so the same instance survives
     * configuration changes while the fragment lives.
     */
    private WordViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, which reads viewModel to choose and observe a
        // list.
        viewModel = new ViewModelProvider(this).get(WordViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView title = view.findViewById(R.id.title);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        // Passing this fragment as the listener routes row clicks to onWordClicked and favorite
        // toggles to onFavoriteToggled below.
        WordListAdapter adapter = new WordListAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);

        // The "favorites" argument selects between the favorites list and the shown-words list
        Bundle args = getArguments();
        Boolean favorites = args != null ? args.getBoolean("favorites", false) : null;
        if (favorites) {
            title.setText(getString(R.string.menu_favorites));
            if (viewModel != null) {
                LiveData data = viewModel.observeFavorites();
                if (data != null) {
                    // Observing with the view lifecycle owner removes the observer when the view
                    // is destroyed, so a recreated view does not pile up duplicate observers.
                    data.observe(getViewLifecycleOwner(), it -> {
                        List list = (List) it;
                        if (!list.isEmpty()) {
                            adapter.setWords(list);
                        }
                        else {
                            // An empty favorites list is swapped for a fresh empty list, so the
                            // rows are cleared, for example after the last favorite is removed.
                            adapter.setWords(new ArrayList<>());
                        }
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        }
        else {
            title.setText(getString(R.string.menu_wordlist));
            if (viewModel != null) {
                LiveData words = viewModel.observeShownWords();
                if (words != null) {
                    words.observe(getViewLifecycleOwner(), it -> {
                        List list = (List) it;
                        // Unlike the favorites branch, an empty shown-words list is ignored and the
                        // adapter keeps whatever it showed before.
                        if (!list.isEmpty()) {
                            adapter.setWords(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        return view;
    }

    @Override
    public void onWordClicked(long wordId) {
        Intent intent = new Intent(getActivity(), WordViewActivity.class);
        // The word id travels under the "id" extra key, which WordViewActivity must read back
        // under that same key.
        intent.putExtra("id", wordId);
        startActivity(intent);
    }

    @Override
    public void onFavoriteToggled(long wordId, boolean favorite) {
        if (viewModel != null) {
            // Only the view model is updated here; the adapter is left untouched.
            viewModel.setFavorite(wordId, favorite);
        }
    }
}
