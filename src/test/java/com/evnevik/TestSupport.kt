package com.evnevik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.word.dao.WordDao
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import model.Word
import utils.AppPrefs
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper until [done] holds; Room's LiveData queries finish on other threads. */
fun waitFor(what: String = "condition", done: () -> Boolean) {
    // Up to 500 rounds of 20 ms of looper time, with 10 ms of real sleep each so other threads can
    // progress: about 5 s of real time before failing.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Checked only after a looper pass, so even a condition that already holds runs the looper
        // once.
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/**
 * Forgets the database of an earlier test: the next getDatabase opens a new, empty one. The view
 * model factory keeps the first test's application in a static field, so that goes too.
 */
fun newDatabase() {
    // Clears the private static field by reflection; renaming it in the library breaks every test
    // that starts the app.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // Closed before the reference is dropped and the file deleted, so the old file is released
    // first.
    WordRoomDatabase.getInstance()?.close()
    WordRoomDatabase.setInstance(null)
    RuntimeEnvironment.getApplication().deleteDatabase("words.db")
}

/** Runs [block] on the DAO off the main thread, as the app does, and hands on its exception. */
fun write(block: WordDao.() -> Unit) {
    val dao = WordRoomDatabase.companion.getDatabase(RuntimeEnvironment.getApplication()).dao
    // get() blocks until the block finishes and wraps its exception in an ExecutionException.
    Executors.newSingleThreadExecutor().submit { dao.block() }.get()
}

/** The next value of this LiveData. */
fun <T> LiveData<T>.await(): T? {
    var value: T? = null
    var delivered = false
    // A separate flag because null is a valid delivered value.
    val observer = Observer<T> { value = it; delivered = true }
    observeForever(observer)
    waitFor("a value") { delivered }
    removeObserver(observer)
    return value
}

/** Today as the app writes it into a word's shown mark. */
fun today(): String = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())

fun word(id: Long?, title: String, shown: String? = null, favorite: Boolean = false) =
    Word(id, title, "sustantivo", "Qué es $title", "Un ejemplo con $title", "otra $title", shown, favorite)

/**
 * Starts the app as Android does: the launcher activity of the manifest, on a new install. Given
 * [words], the database holds just those instead of palabras.json.
 */
fun launchApp(vararg words: Word): ActivityController<Activity> {
    newDatabase()
    val context = RuntimeEnvironment.getApplication()
    if (words.isNotEmpty()) {
        // Marked loaded first so the app does not also add palabras.json on top of the given
        // words.
        AppPrefs.setWordsLoaded(context)
        write { insertAll(words.toList()) }
    }
    // Resolved from the manifest, so a wrong launcher activity fails here.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activity, intent).setup()
}

/** Starts the app again later, on the same database and preferences. */
fun relaunchApp(): ActivityController<Activity> =
    Robolectric.buildActivity(MainActivity::class.java).setup() as ActivityController<Activity>

/**
 * Throws if nothing has opened the database yet.
 */
fun wordDao() = WordRoomDatabase.getInstance()!!.dao

/** The titles in the words table, in title order. */
fun titles(): List<String> =
    WordRoomDatabase.getInstance()!!.openHelper.readableDatabase.query("SELECT title FROM words ORDER BY title").use { c ->
        List(c.count) { c.moveToNext(); c.getString(0) }
    }
