package com.evnevik;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.word.dao.WordDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class WordRoomDatabase extends RoomDatabase {

    private static volatile WordRoomDatabase instance;

    public static final Companion companion = new Companion(null);

    public static final WordRoomDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(WordRoomDatabase wordRoomDatabase) {
        instance = wordRoomDatabase;
    }

    public abstract WordDao getDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Builds the shared "words.db" database on first use.
        public final WordRoomDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Checked outside the lock for speed, and again inside it, so a thread that waited on
            // the lock uses the database the first one built.
            if (getInstance() == null) {
                synchronized (WordRoomDatabase.class) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Uses the application context so the long-lived singleton never holds on to
                    // an Activity passed in by the caller.
                    if (getInstance() == null) {
                        setInstance(Room.databaseBuilder(applicationContext, WordRoomDatabase.class, "words.db").build());
                    }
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
