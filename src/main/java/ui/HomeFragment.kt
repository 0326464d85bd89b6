package ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnevik.R
import com.evnevik.game.HangmanActivity
import com.evnevik.wordview.showWord
import viewmodel.WordViewModel

/**
 * Home tab: today's word, marked shown, and the way into the hangman game.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so it is a separate instance from the word screen's.
        val wordViewModel = ViewModelProvider(this).get(WordViewModel::class.java)
        // viewLifecycleOwner stops the observer when the view is destroyed, so showWord never
        // writes into a dead view.
        wordViewModel.observeTodayWord().observe(viewLifecycleOwner) { word ->
            if (word != null) {
                showWord(view, word)
                // The mark is written once, so today's word stays today's word; a word already
                // marked needs no second write each time the table changes.
                if (word.shown == null) word.id?.let { wordViewModel.markWordUsed(it) }
            }
        }
        view.findViewById<Button>(R.id.btnHangman).setOnClickListener {
            startActivity(Intent(requireContext(), HangmanActivity::class.java))
        }
    }
}
