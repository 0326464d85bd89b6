/*
 * Implements the abstract word database for Room. It lazily creates one shared DAO and supplies
 * the open delegate that creates, drops and validates the words and trivia tables. It also
 * registers both tables with the invalidation tracker. On open the delegate starts invalidation
 * tracking, and before a migration it drops FTS sync triggers. Schema validation compares
 * hand-built column descriptions with what TableInfo reads from the live connection.
 */
package com.evnevik;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.word.dao.WordDao;
import app.word.dao.WordDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
    /**
     * Volatile so the unlocked read in getDao sees a DAO that is fully published once another
     * thread has written it inside the lock.
     */
    private volatile WordDao dao;

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(WordDao.class, WordDaoImpl.emptyList());
        return hashMap;
    }

    @Override // com.evnevik.WordRoomDatabase
    public WordDao getDao() {
        WordDao wordDao;
        // Fast path: once the DAO exists, callers return it without taking the lock.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads that both saw null build only one
            // WordDaoImpl, and both get that same instance.
            if (this.dao == null) {
                this.dao = new WordDaoImpl(this);
            }
            wordDao = this.dao;
        }
        return wordDao;
    }

    @Override // androidx.room.RoomDatabase
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1; the first hash string is the same one written into room_master_table
        // when the tables are created.
        return new RoomOpenDelegate(1, "90dd2caf91e73518b712bc74bf5b2d67", "ca61a185a30513f261126c39d0075550") {
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(SQLiteConnection db) {
                // id is INTEGER with a table-level PRIMARY KEY, so SQLite treats it as the rowid
                // and assigns a value when a row is inserted with a null id; shown is the only
                // nullable TEXT column.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `words` (`id` INTEGER, `title` TEXT NOT NULL, `word_type` TEXT NOT NULL, `description` TEXT NOT NULL, `example` TEXT NOT NULL, `synonym` TEXT NOT NULL, `shown` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `trivia` (`id` INTEGER, `total_play` INTEGER NOT NULL, `trivia_type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row, id 42, holding the identity hash, even
                // if table creation runs again.
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90dd2caf91e73518b712bc74bf5b2d67')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(SQLiteConnection db) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `words`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `trivia`");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(SQLiteConnection db) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(SQLiteConnection db) {
                // Invalidation tracking is set up on every open, not just on first creation, so
                // observers are notified on each connection.
                WordRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(SQLiteConnection db) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(SQLiteConnection db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenDelegate
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
                HashMap hashMap = new HashMap(8);
                // Arguments are name, type, notNull, primary key position, default value and
                // origin; id is nullable with key position 1, matching the CREATE statement above.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("word_type", new TableInfo.Column("word_type", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("example", new TableInfo.Column("example", "TEXT", true, 0, null, 1));
                hashMap.put("synonym", new TableInfo.Column("synonym", "TEXT", true, 0, null, 1));
                hashMap.put("shown", new TableInfo.Column("shown", "TEXT", false, 0, null, 1));
                hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets, so a found table carrying any index or foreign
                // key fails the equals check.
                TableInfo expectedWords = new TableInfo("words", hashMap, new HashSet(0), new HashSet(0));
                TableInfo foundWords = TableInfo.read(db, "words");
                // Returns on the first mismatch, so trivia is never checked when words already
                // fails; the message names the table and shows both descriptions.
                if (!expectedWords.equals(foundWords)) {
                    return new RoomOpenDelegate.ValidationResult(false, "words(com.evnevik.model.Word).\n Expected:\n" + expectedWords + "\n Found:\n" + foundWords);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("total_play", new TableInfo.Column("total_play", "INTEGER", true, 0, null, 1));
                hashMap2.put("trivia_type", new TableInfo.Column("trivia_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                TableInfo expectedTrivia = new TableInfo("trivia", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo foundTrivia = TableInfo.read(db, "trivia");
                if (!expectedTrivia.equals(foundTrivia)) {
                    return new RoomOpenDelegate.ValidationResult(false, "trivia(com.evnevik.model.Trivia).\n Expected:\n" + expectedTrivia + "\n Found:\n" + foundTrivia);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override // androidx.room.RoomDatabase
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only words and trivia are observed for changes.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "words", "trivia");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // false because neither table declares a foreign key.
        performClear(false, "words", "trivia");
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
