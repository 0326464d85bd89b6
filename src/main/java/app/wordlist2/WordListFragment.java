package app.wordlist2;

import viewmodel.WordViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.f_2;
import androidx.lifecycle.T_2;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wordlist.WordListAdapter;

import com.evnevik.R;
import com.evnevik.wordview.WordViewActivity;

import java.util.ArrayList;
import java.util.List;

public final class WordListFragment extends f_2 implements WordListAdapter.WordClickListener {
    public static final class Companion {
        /**
         * Builds the fragment with its "favorites" flag stored in the arguments bundle, which the
         * view-creation step reads back to pick the list.
         */
        public final WordListFragment newInstance(boolean favorites) {
            WordListFragment fragment = new WordListFragment();
            Bundle args = new Bundle();
            args.putBoolean("favorites", favorites);
            fragment.y1(args);
            return fragment;
        }

        private Companion() {
        }
    }
    public static final Companion Companion = new Companion();

    private WordViewModel viewModel;

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
        // The view model is scoped to this fragment, so it is shared across view re-creation but
        // not with other fragments.
        viewModel = (WordViewModel) new T_2(this).b(WordViewModel.class);
    }

    @Override
    public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_list, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView title = (TextView) view.findViewById(R.id.title);

        if (recyclerView != null) {
            Context context = s1();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        WordListAdapter adapter = new WordListAdapter(s1(), this);
        recyclerView.setAdapter(adapter);

        // The "favorites" argument selects between the favorites list and the full word list
        Bundle args = t();
        // Without an arguments bundle the flag becomes null, and unboxing it in the following test
        // throws, so this fragment is always expected to come from newInstance.
        Boolean b = args != null ? args.getBoolean("favorites", false) : null;
        if (b) {
            title.setText(V(R.string.menu_favorites));
            if (viewModel != null) {
                v_2 data = viewModel.getFavorites();
                if (data != null) {
                    // Observing with the view lifecycle owner stops updates once this view is
                    // destroyed, avoiding writes to a detached adapter.
                    data.f(Y(), it -> {
                        List list = (List) it;
                        // An emptied favorites list still clears the adapter, so unfavoriting the
                        // last word leaves no stale rows on screen.
                        if (!list.isEmpty()) {
                            adapter.setWords(list);
                        }
                        else {
                            adapter.setWords(new ArrayList<>());
                        }
                        adapter.h();
                    });
                }
            }
        }
        else {
            title.setText(V(R.string.menu_wordlist));
            if (viewModel != null) {
                v_2 words = viewModel.getWords();
                if (words != null) {
                    words.f(Y(), it -> {
                        List list = (List) it;
                        // Unlike the favorites branch, an empty full list is ignored and the
                        // adapter keeps whatever it showed before.
                        if (!list.isEmpty()) {
                            adapter.setWords(list);
                            adapter.h();
                        }
                    });
                }
            }
        }

        return view;
    }

    @Override
    public void onWordClicked(long wordId) {
        Intent intent = new Intent(o(), WordViewActivity.class);
        intent.putExtra("id", wordId);
        E1(intent);
    }

    @Override
    public void onFavoriteToggled(long wordId, boolean favorite) {
        if (viewModel != null) {
            viewModel.setFavorite(wordId, favorite);
        }
    }
}
