package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import repository.WordRepository

class HangmanViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository is built from the application, which outlives any activity using this view
     * model.
     */
    private val repository: WordRepository = WordRepository(application)

    // Each call runs a new random pick, so the game gets another word.
    fun getWord() = repository.observeRandomWord()
}
