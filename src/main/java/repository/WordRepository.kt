/*
 * Wraps the DAO from the Room database singleton: observe methods return the DAO's query results
 * directly, while writes leave the caller's thread, inserts through a suspend call on the IO
 * dispatcher and favorite or shown updates each on a new single-thread executor. Shown dates are
 * written and queried as the same locale-formatted "MM/dd/yyyy" string.
 */
package repository

import android.app.Application
import model.Word
import app.word.dao.WordDao
import com.evnevik.WordRoomDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordRepository(application: Application) {
    /**
     * Throws at construction if the database or its DAO is null.
     */
    private val wordDao: WordDao = WordRoomDatabase.companion.getDatabase(application)?.getDao()!!

    fun observeWord(id: Long) = wordDao.getWordById(id)

    fun observeFavorites() = wordDao.getFavorites()

    fun observeRandomWords() = wordDao.getRandomWords()

    fun observeRandomWord() = wordDao.getRandomWord()

    fun observeWordOrDefault(id: Long?) = if (id == null) wordDao.getRandomWordAfter20()
            else wordDao.getWordById(id)

    fun observeShownWords() = wordDao.getShownWords()

    fun observeTodayWord() = wordDao.getNextUnshownWord(getCurrentDateString())

    suspend fun insertWords(words: List<Word>) {
        withContext(Dispatchers.IO) {
            wordDao.insertAll(words)
        }
    }

    fun setFavorite(id: Long, favorite: Boolean) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            wordDao.updateFavorite(id, favorite)
        }
        // Shutdown lets the queued update finish and then ends the thread, so this call returns
        // before the write completes.
        executor.shutdown()
    }

    fun markWordUsed(id: Long) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            wordDao.updateShown(id, getCurrentDateString())
        }
        executor.shutdown()
    }

    private fun getCurrentDateString(): String {
        return SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())
    }
}
