package com.evnevik;

import b0.y_2;

import h0.n_2;

import app.word.dao.WordDao;
import app.word.dao.WordDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
    private volatile WordDao dao;

    @Override // b0.t_2
    protected Map C() {
        HashMap hashMap = new HashMap();
        hashMap.put(WordDao.class, WordDaoImpl.emptyList());
        return hashMap;
    }

    @Override // com.evnevik.WordRoomDatabase
    public WordDao getDao() {
        WordDao wordDao;
        // Double-checked lazy init: the volatile field makes the unlocked read see a fully built
        // WordDaoImpl, and the recheck inside the lock creates only one.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new WordDaoImpl(this);
            }
            wordDao = this.dao;
        }
        return wordDao;
    }

    @Override // b0.t_2
    protected y_2 o() {
        // Schema version 1 with two identity hashes; the first must match the hash written into
        // room_master_table below, or Room treats the stored schema as different.
        return new y_2(1, "90dd2caf91e73518b712bc74bf5b2d67", "cab7e47bf22b1e17f843c182d888702f") {
            @Override // b0.y_2
            public void a(k0.b_2 db) {
                k0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `words` (`id` INTEGER, `title` TEXT NOT NULL, `word_type` TEXT NOT NULL, `description` TEXT NOT NULL, `example` TEXT NOT NULL, `synonym` TEXT NOT NULL, `shown` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                k0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `trivia` (`id` INTEGER, `total_play` INTEGER NOT NULL, `trivia_type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table, created with the user tables so the hash check has
                // somewhere to read from.
                k0.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key Room reads the identity hash from, and OR REPLACE
                // keeps one row when create runs again.
                k0.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90dd2caf91e73518b712bc74bf5b2d67')");
            }

            @Override // b0.y_2
            public void b(k0.b_2 db) {
                // Drops both user tables; any change to the table list must be mirrored here, in
                // the create step and in the tracker below.
                k0.a_2.a(db, "DROP TABLE IF EXISTS `words`");
                k0.a_2.a(db, "DROP TABLE IF EXISTS `trivia`");
            }

            @Override // b0.y_2
            public void f(k0.b_2 db) {
            }

            @Override // b0.y_2
            public void g(k0.b_2 db) {
                // Hands the open database to the base class before any DAO runs queries.
                WordRoomDatabase_Impl.this.K(db);
            }

            @Override // b0.y_2
            public void h(k0.b_2 db) {
            }

            @Override // b0.y_2
            public void i(k0.b_2 db) {
                // Runs before validation, while the schema may still be changing.
                h0.b_2.a(db);
            }

            @Override // b0.y_2
            public y_2.a_2 j(k0.b_2 db) {
                HashMap hashMap = new HashMap(8);
                // Expected columns must equal what SQLite reports exactly; here only id is a
                // primary key (position 1), nullable, and shown is the only nullable text column.
                hashMap.put("id", new n_2.a_2("id", "INTEGER", false, 1, null, 1));
                hashMap.put("title", new n_2.a_2("title", "TEXT", true, 0, null, 1));
                hashMap.put("word_type", new n_2.a_2("word_type", "TEXT", true, 0, null, 1));
                hashMap.put("description", new n_2.a_2("description", "TEXT", true, 0, null, 1));
                hashMap.put("example", new n_2.a_2("example", "TEXT", true, 0, null, 1));
                hashMap.put("synonym", new n_2.a_2("synonym", "TEXT", true, 0, null, 1));
                hashMap.put("shown", new n_2.a_2("shown", "TEXT", false, 0, null, 1));
                hashMap.put("favorite", new n_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                // Both tables declare no foreign keys and no indices, so the found table must also
                // have none.
                n_2 expectedWords = new n_2("words", hashMap, new HashSet(0), new HashSet(0));
                n_2 foundWords = n_2.a(db, "words");
                if (!expectedWords.equals(foundWords)) {
                    // A mismatch fails the open with both descriptions, rather than running
                    // against a differing schema.
                    return new y_2.a_2(false, "words(com.evnevik.model.Word).\n Expected:\n" + expectedWords + "\n Found:\n" + foundWords);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new n_2.a_2("id", "INTEGER", false, 1, null, 1));
                hashMap2.put("total_play", new n_2.a_2("total_play", "INTEGER", true, 0, null, 1));
                hashMap2.put("trivia_type", new n_2.a_2("trivia_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("progress", new n_2.a_2("progress", "INTEGER", true, 0, null, 1));
                n_2 expectedTrivia = new n_2("trivia", hashMap2, new HashSet(0), new HashSet(0));
                n_2 foundTrivia = n_2.a(db, "trivia");
                if (!expectedTrivia.equals(foundTrivia)) {
                    return new y_2.a_2(false, "trivia(com.evnevik.model.Trivia).\n Expected:\n" + expectedTrivia + "\n Found:\n" + foundTrivia);
                }
                return new y_2.a_2(true, null);
            }
        };
    }

    @Override // b0.t_2
    protected androidx.room.InvalidationTracker n() {
        // Tracks changes on exactly these two tables so observers of either get notified.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "words", "trivia");
    }

    @Override // b0.t_2
    public List s(Map map) {
        return new ArrayList();
    }

    @Override // b0.t_2
    public Set z() {
        return new HashSet();
    }
}
