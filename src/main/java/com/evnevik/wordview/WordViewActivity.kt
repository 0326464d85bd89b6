package com.evnevik.wordview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evnevik.R
import model.Word
import viewmodel.WordViewModel

/**
 * The word screen: the word whose id comes in the "id" extra, or a random one past the first 20
 * when none comes.
 */
class WordViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_word)
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and finishes this
        // screen.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val wordViewModel = ViewModelProvider(this).get(WordViewModel::class.java)
        // getLongExtra needs a default, so hasExtra separates a real id from the 0 default. With
        // no extra, null goes to the view model.
        wordViewModel.observeWordOrDefault(intent.getLongExtra("id", 0).takeIf { intent.hasExtra("id") }).observe(this) { word ->
            if (word != null) {
                // view_word is set as content, so its views are found under android.R.id.content.
                showWord(findViewById(android.R.id.content), word)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Fills the views of the view_word layout inside [view] with [word].
 */
fun showWord(view: View, word: Word) {
    view.findViewById<TextView>(R.id.wordTitle).text = word.title
    view.findViewById<TextView>(R.id.wordType).text = word.wordType
    view.findViewById<TextView>(R.id.wordDescription).text = word.description
    // The example and synonyms go through format strings, so those resources must hold a
    // placeholder for the value.
    view.findViewById<TextView>(R.id.wordExample).text = view.context.getString(R.string.word_example, word.example)
    view.findViewById<TextView>(R.id.wordSynonyms).text = view.context.getString(R.string.word_synonyms, word.synonym)
}
