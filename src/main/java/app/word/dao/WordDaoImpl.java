/*
 * Runs SQL against the words table of a RoomDatabase for WordDao. The three writes (insertAll,
 * updateFavorite, updateShown) block the caller and run inside a transaction on a writable
 * connection. Reads build no result when called. Each returns LiveData from the database's
 * invalidation tracker, whose callback prepares a SELECT, looks up column positions by name and
 * maps rows into Word objects, and runs again whenever the words table changes. Rows move as eight
 * columns, with favorite stored as integer 0 or 1 and every other Word field allowed to be null.
 */
package app.word.dao;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import model.Word;

public final class WordDaoImpl implements WordDao {
  /**
   * Shared by every method: writes run through it directly and reads attach to its invalidation
   * tracker, so a write here is what refreshes the observed queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; it pairs the INSERT text
   * with the binding of one Word.
   */
  private final EntityInsertAdapter __insertionAdapterOfWord;

  public WordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL text and the per-row binding; the adapter base
    // class prepares the statement and applies it to each entity passed to insert.
    this.__insertionAdapterOfWord = new EntityInsertAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object value) {
        // The untyped override casts and forwards to the Word overload below, so any element that
        // is not a Word makes the insert fail with ClassCastException.
        bind(statement, (Word) value);
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement with an error, for example a
        // repeated id if that column is unique. The column list fixes placeholder positions 1 to
        // 8, and bind must follow that order exactly.
        return "INSERT OR ABORT INTO `words` (`id`,`title`,`word_type`,`description`,`example`,`synonym`,`shown`,`favorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds the word's fields to the insert statement's placeholders in column order.
      protected void bind(SQLiteStatement statement, Word value) {
        // Each nullable field is checked first because bindLong takes a primitive long: passing a
        // null Long would unbox and throw NullPointerException. A null field becomes SQL NULL in
        // the same position instead.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, value.getTitle());
        }
        if (value.getWordType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, value.getWordType());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, value.getDescription());
        }
        if (value.getExample() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, value.getExample());
        }
        if (value.getSynonym() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, value.getSynonym());
        }
        if (value.getShown() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, value.getShown());
        }
        final int _tmp;
        // favorite is a primitive boolean, so it needs no null branch. It is stored as 1 for true
        // and 0 for false, the exact form that getFavorites matches with favorite = 1.
        _tmp = value.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
  }

  @Override
  public void insertAll(final List<Word> words) {
    // Asks for a writable connection (false means not read-only) inside a transaction (true) and
    // blocks the current thread until the list is written. An empty list inserts nothing. If one
    // row fails, the exception leaves the block and the transaction does not commit.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      __insertionAdapterOfWord.insert(_connection, words);
      // The block has to return a value, so null stands for the absent result.
      return null;
    });
  }

  @Override
  public LiveData<List<Word>> getFavorites() {
    // Matches only rows whose favorite is exactly 1, which is what the insert and updateFavorite
    // write for true. Titles sort the result, and no favorites gives an empty list rather than
    // null.
    final String _sql = "SELECT * FROM words where favorite = 1 order by title";
    // The query does not run in this method. The lambda runs when the LiveData is observed, and
    // again after any write invalidates the words table named in the array, so observers get a
    // fresh list after insertAll or updateFavorite. false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are resolved by name once per run and the indexes reused for every row, so the
        // table's physical column order does not matter. A column missing from SELECT * throws
        // here instead of reading a wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        // The list starts empty and only grows inside the loop, so a query with no matches still
        // returns a list.
        final List<Word> _result = new ArrayList<Word>();
        // step advances one row and returns false after the last, so the loop adds every matching
        // row in result order.
        while (_stmt.step()) {
          final Word _item;
          final Long _tmpId;
          // The null check runs before the read so that an SQL NULL reaches Word as Java null
          // rather than as a value read from an empty column.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          // favorite has no null check, so SQLite reads a NULL there as 0, which gives false. The
          // long is cast to int before the test: 1 gives true and 0 gives false, while 4294967296
          // truncates to 0 and also gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          // Constructor arguments follow the insert's column order: id, title, word_type,
          // description, example, synonym, shown, favorite.
          _item = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the prepared statement on every path, including when a column lookup throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Word>> getShownWords() {
    // A row counts as shown once its shown column holds any value, whether updateShown set it or
    // the row was inserted with it. Rows come back sorted by title.
    final String _sql = "SELECT * FROM words where shown is not null order by title";
    // Runs again after every write to words, so a row joins this list as soon as updateShown marks
    // it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final List<Word> _result = new ArrayList<Word>();
        // Row mapping is the same as in getFavorites; any change to the Word constructor or to the
        // columns has to be repeated in every read method of this class.
        while (_stmt.step()) {
          final Word _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Word> getRandomWordAfter20() {
    // Draws one random row among ids above 20. If the table holds only ids 1 to 20, or is empty,
    // no row matches and the LiveData delivers null.
    final String _sql = "SELECT * FROM words where  id  > 20 order by RANDOM() limit 1";
    // The tracker reruns this query after any write to words, so an observer gets a newly drawn
    // word after updateFavorite or updateShown, even when a different row was written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final Word _result;
        // A single step reads at most one row; when step returns false, _result is null rather
        // than an exception.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _result = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateFavorite(final long wordId, final boolean favorite) {
    // A blocking write transaction like insertAll; the read LiveData queries that observe words
    // run again after it commits.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      final String _sql = "UPDATE words set favorite = ? where id = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp;
        // Binding follows the placeholder order: favorite as 1 or 0 in position 1, then the id in
        // position 2.
        _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, wordId);
        // One step executes the UPDATE. An id with no row changes nothing and raises no error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<Word>> getRandomWords() {
    // Draws up to four random rows. A table with fewer rows yields all of them in random order,
    // and an empty table yields an empty list.
    final String _sql = "SELECT * FROM words order by RANDOM() limit 4";
    // Each invalidation of words draws a new set, so the four choices an observer sees change
    // after any write to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final List<Word> _result = new ArrayList<Word>();
        while (_stmt.step()) {
          final Word _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Word> getRandomWord() {
    // Same single-row draw as getRandomWordAfter20 without the id bound: any row may come back,
    // and null only when the table is empty.
    final String _sql = "SELECT * FROM words order by RANDOM() limit 1";
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final Word _result;
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _result = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Word> getNextUnshownWord(final String current) {
    // Picks the lowest id whose shown equals current or is still null. Example: ids 3 (shown A), 5
    // (null) and 7 (null) give 3 when current is A, and 5 when current is B.
    final String _sql = "SELECT * FROM words where shown = ? or shown is null order by id asc limit 1";
    // A row that updateShown marks with the same value as current still matches shown = ?, so that
    // marking alone does not change the row returned. Marking it with another value does: in the
    // example, updateShown(3, B) with current A moves the result to 5.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null current is bound as NULL. shown = NULL is never true in SQL, so in that case only
        // unmarked rows qualify.
        if (current == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, current);
        }
        // Binding happens before column lookup and before the first step, all on the same prepared
        // statement.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final Word _result;
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _result = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateShown(final long wordId, final String shown) {
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      // The shown is null guard makes the first marking permanent for this method: once a row
      // holds a value, later calls leave it unchanged. Example: a row with shown X keeps X after
      // updateShown(id, Y).
      final String _sql = "UPDATE words set shown = ? where id = ? and shown is null";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null shown only rewrites NULL with NULL on an unmarked row, so no stored value
        // changes, though the write transaction still runs.
        if (shown == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shown);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, wordId);
        // One step executes the UPDATE. A missing id or an already marked row updates nothing and
        // raises no error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<Word> getWordById(final long wordId) {
    // Filters by id and reads only the first returned row; no match gives null.
    final String _sql = "SELECT * FROM words where id = ?";
    // The lambda captures wordId, so every invalidation queries the same id again. A changed
    // favorite or shown on that row reaches observers as a new Word object.
    return __db.getInvalidationTracker().createLiveData(new String[]{"words"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // wordId is a primitive long, so unlike current in getNextUnshownWord there is no null
        // branch.
        _stmt.bindLong(_argIndex, wordId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfWordType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word_type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfExample = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "example");
        final int _columnIndexOfSynonym = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonym");
        final int _columnIndexOfShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shown");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final Word _result;
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpWordType;
          if (_stmt.isNull(_columnIndexOfWordType)) {
            _tmpWordType = null;
          } else {
            _tmpWordType = _stmt.getText(_columnIndexOfWordType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpExample;
          if (_stmt.isNull(_columnIndexOfExample)) {
            _tmpExample = null;
          } else {
            _tmpExample = _stmt.getText(_columnIndexOfExample);
          }
          final String _tmpSynonym;
          if (_stmt.isNull(_columnIndexOfSynonym)) {
            _tmpSynonym = null;
          } else {
            _tmpSynonym = _stmt.getText(_columnIndexOfSynonym);
          }
          final String _tmpShown;
          if (_stmt.isNull(_columnIndexOfShown)) {
            _tmpShown = null;
          } else {
            _tmpShown = _stmt.getText(_columnIndexOfShown);
          }
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _result = new Word(_tmpId,_tmpTitle,_tmpWordType,_tmpDescription,_tmpExample,_tmpSynonym,_tmpShown,_tmpFavorite);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the shared immutable empty list from Collections, typed as List<Object>. Adding to it
   * throws UnsupportedOperationException.
   */
  public static List<Object> emptyList() {
    return Collections.emptyList();
  }
}
