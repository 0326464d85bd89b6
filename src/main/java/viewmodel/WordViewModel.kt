/*
 * Forwards UI reads and writes to a repository owned by this ViewModel. Observe methods return the
 * repository's results unchanged, while setFavorite and markWordUsed return at once as the
 * repository writes on its own thread.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import model.Word
import kotlinx.coroutines.launch
import repository.WordRepository

class WordViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: WordRepository = WordRepository(application)

    fun observeWord(id: Long) = repository.observeWord(id)

    fun observeFavorites() = repository.observeFavorites()

    fun observeWordOrDefault(id: Long?) = repository.observeWordOrDefault(id)

    fun observeShownWords() = repository.observeShownWords()

    fun observeTodayWord() = repository.observeTodayWord()

    fun saveWords(words: List<Word>) {
        // Running in viewModelScope cancels the insert if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            repository.insertWords(words)
        }
    }

    fun setFavorite(id: Long, favorite: Boolean) {
        repository.setFavorite(id, favorite)
    }

    fun markWordUsed(id: Long) {
        repository.markWordUsed(id)
    }
}
