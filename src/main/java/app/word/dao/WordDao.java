/*
 * Declares the word store's operations: bulk insert, favorite and shown updates, and lookups that
 * return LiveData lists or single words for callers to observe.
 */
package app.word.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Word;

public interface WordDao {

    void insertAll(List<Word> words);

    LiveData<List<Word>> getFavorites();

    LiveData<List<Word>> getShownWords();

    LiveData<Word> getRandomWordAfter20();

    void updateFavorite(long wordId, boolean favorite);

    LiveData<List<Word>> getRandomWords();

    LiveData<Word> getRandomWord();

    LiveData<Word> getNextUnshownWord(String current);

    void updateShown(long wordId, String shown);

    LiveData<Word> getWordById(long wordId);
}
