package com.evnevik;

import T2.g_2;
import T2.l_2;
import T2.v_2;

import android.content.Context;

import app.word.dao.WordDao;

import b0.n_2;
import b0.t_2;

public abstract class WordRoomDatabase extends t_2 {

    private static WordRoomDatabase instance;

    public static final Companion companion = new Companion(null);

    public static final WordRoomDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(WordRoomDatabase wordRoomDatabase) {
        instance = wordRoomDatabase;
    }

    public abstract WordDao getDao();

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        // Builds the shared "words.db" database on first use.
        public final WordRoomDatabase getDatabase(Context context) {
            l_2.e(context, "context");
            // Checked outside the lock for speed; a thread waiting on the lock builds again after
            // the first finishes, since there is no second null check inside.
            if (getInstance() == null) {
                synchronized (v_2.b(WordRoomDatabase.class)) {
                    Context applicationContext = context.getApplicationContext();
                    l_2.d(applicationContext, "getApplicationContext(...)");
                    // Uses the application context so the long-lived singleton never holds on to
                    // an Activity passed in by the caller.
                    setInstance((WordRoomDatabase) n_2.a(applicationContext, WordRoomDatabase.class, "words.db").d());
                    E2.v_2 unit = E2.v_2.a;
                }
            }
            // Returns whatever the field holds after the lock, so a concurrent setInstance can
            // change the result.
            return getInstance();
        }

        private Companion() {
        }
    }
}
