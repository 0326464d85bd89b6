/*
 * Robolectric tests of the word screens and the data layer under them. Each test empties the
 * database, directly or through launchApp, and fills it with words from the shared word helper.
 * Screen tests then drive the launched activities through their views, while data tests call the
 * DAO off the main thread. Rows are read through WordListAdapter view holders and icons through
 * their drawable resource ids. Every result that arrives later is polled with waitFor, because
 * LiveData queries finish on other threads.
 */
package com.evnevik

import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wordlist.WordListAdapter
import com.evnevik.game.HangmanActivity
import com.evnevik.wordview.WordViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class WordsTest {
    /**
     * Formatted as MM/dd/yyyy, the form the app writes into a word's shown mark, so plain string
     * equality with that field works.
     */
    private val today = today()

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Expects a bound view holder at every adapter position; findViewHolderForAdapterPosition
     * gives null for a row not laid out, and the cast would then throw, so these lists must fit on
     * screen.
     */
    private fun rows(list: RecyclerView) = List(list.adapter!!.itemCount) {
        list.findViewHolderForAdapterPosition(it) as WordListAdapter.WordViewHolder
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.textView.text.toString() }

    /**
     * The shadow records the resource id a drawable was made from, so icons compare as ints such
     * as R.drawable.ic_favorite.
     */
    private fun icon(row: WordListAdapter.WordViewHolder) = shadowOf(row.imageView.drawable).createdFromResId

    /** Opens a tab of the started app and returns its list. */
    private fun openTab(activity: android.app.Activity, item: Int): RecyclerView {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        // The list is not in the hierarchy right after the selection; it appears once the looper
        // has run, which waitFor does.
        waitFor("the list") { activity.findViewById<RecyclerView>(R.id.recyclerview) != null }
        return activity.findViewById(R.id.recyclerview)
    }

    @Test
    fun homeShowsTodaysWordMarksItShownAndOpensHangman() {
        // Árbol has id 1 but is inserted second, so the expected word follows id order, not
        // insertion order.
        val activity = launchApp(word(2, "Mesa"), word(1, "Árbol"), word(3, "Casa")).get()
        waitFor("today's word") { text(activity, R.id.wordTitle) == "Árbol" }
        assertEquals("sustantivo", text(activity, R.id.wordType))
        assertEquals("Qué es Árbol", text(activity, R.id.wordDescription))
        // Example and synonyms carry a label prefix, while type and description are shown as
        // stored.
        assertEquals("Ejemplo: Un ejemplo con Árbol", text(activity, R.id.wordExample))
        assertEquals("Sinónimos: otra Árbol", text(activity, R.id.wordSynonyms))
        // The mark is written after the word is displayed and off the main thread, so it is polled
        // rather than read once.
        waitFor("the shown mark") { wordDao().getWordById(1).await()!!.shown == today }

        activity.findViewById<Button>(R.id.btnHangman).performClick()
        // Robolectric records the started intent instead of opening the game, so only its target
        // class is checked.
        assertEquals(HangmanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun favouritesTabListsFavouritesByTitleAndFollowsTheHeart() {
        val activity = launchApp(word(1, "Mesa", favorite = true), word(2, "Casa"), word(3, "Árbol", favorite = true)).get()
        val list = openTab(activity, R.id.bottom_fav)
        // Mesa precedes Árbol because titles compare by character code, not by locale, and Á sorts
        // after every plain letter.
        waitFor("the favourites") { titles(list) == listOf("Mesa", "Árbol") }
        assertEquals(R.drawable.ic_favorite, icon(rows(list)[0]))

        // Row 1 is Árbol, so the word screen must receive its id, 3, as a long extra named id.
        rows(list)[1].textView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WordViewActivity::class.java.name, intent.component!!.className)
        assertEquals(3L, intent.getLongExtra("id", 0))

        // The heart takes Mesa out of favourites; the query emits again, the list shrinks, and the
        // next tap at row 0 hits Árbol.
        rows(list)[0].imageView.performClick()
        waitFor("one favourite") { titles(list) == listOf("Árbol") }
        rows(list)[0].imageView.performClick()
        waitFor("no favourites") { titles(list).isEmpty() }
    }

    @Test
    fun shownTabListsShownWordsByTitleAndHeartTogglesTwiceBack() {
        // Mesa's mark is a past date and it is still listed, while Casa, which has no mark, is
        // left out, so the tab shows any word with a mark.
        val activity = launchApp(word(1, "Luna", shown = today), word(2, "Mesa", shown = "01/02/2026"), word(3, "Casa")).get()
        val list = openTab(activity, R.id.bottom_rec)
        waitFor("the shown words") { titles(list) == listOf("Luna", "Mesa") }
        // Luna starts as no favourite, so its heart is the outline, and two taps must bring the
        // outline back.
        assertEquals(R.drawable.ic_favorite_border, icon(rows(list)[0]))
        rows(list)[0].imageView.performClick()
        waitFor("a favourite") { icon(rows(list)[0]) == R.drawable.ic_favorite }
        rows(list)[0].imageView.performClick()
        waitFor("no favourite") { icon(rows(list)[0]) == R.drawable.ic_favorite_border }
    }

    @Test
    fun wordScreenShowsTheWordAndUpClosesIt() {
        // Sol gets id 21 so that it is the one word the screen opened without an id may show.
        launchApp(word(7, "Luna"), word(21, "Sol"))
        val intent = Intent(RuntimeEnvironment.getApplication(), WordViewActivity::class.java).putExtra("id", 7L)
        // The long extra id 7 selects Luna.
        val activity = Robolectric.buildActivity(WordViewActivity::class.java, intent).setup().get()
        waitFor("the word") { text(activity, R.id.wordTitle) == "Luna" }
        assertEquals("sustantivo", text(activity, R.id.wordType))
        assertEquals("Qué es Luna", text(activity, R.id.wordDescription))
        assertEquals("Ejemplo: Un ejemplo con Luna", text(activity, R.id.wordExample))
        assertEquals("Sinónimos: otra Luna", text(activity, R.id.wordSynonyms))
        // Up arrives as the android.R.id.home item; the screen must report it handled and start
        // finishing.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
        // Without an id the screen shows a word past the first 20.
        val any = Robolectric.buildActivity(WordViewActivity::class.java).setup().get()
        // Luna, at id 7, would never satisfy this wait, so the check proves the id rule.
        waitFor("a word past the first 20") { text(any, R.id.wordTitle) == "Sol" }
    }

    @Test
    fun todaysWordStaysMarkedTodayAndMovesOnTheNextDay() {
        // No activity here: the DAO works on an empty database.
        newDatabase()
        write { insertAll(listOf(word(1, "Mesa"), word(2, "Casa"))) }
        write { updateShown(1, today) }
        // Mesa was marked today and is still the answer for today, so today's word stays put once
        // marked.
        assertEquals("Mesa", wordDao().getNextUnshownWord(today).await()!!.title)
        // For a later date, Mesa's mark no longer qualifies it and the next unmarked word, Casa,
        // comes back.
        assertEquals("Casa", wordDao().getNextUnshownWord("01/01/2999").await()!!.title)
    }

    @Test
    fun shownMarkIsWrittenOnce() {
        newDatabase()
        write { insertAll(listOf(word(1, "Mesa"))) }
        write { updateShown(1, "01/01/2026") }
        // An existing mark is kept: this second date is ignored.
        write { updateShown(1, "01/02/2026") }
        assertEquals("01/01/2026", wordDao().getWordById(1).await()!!.shown)
    }

    @Test
    fun insertWithDuplicateIdAbortsTheBatch() {
        newDatabase()
        try {
            // The third word repeats id 1, and the whole batch rolls back, so neither Mesa nor
            // Casa remains.
            write { insertAll(listOf(word(1, "Mesa"), word(2, "Casa"), word(1, "Luna"))) }
            fail("a duplicate id was inserted")
        } catch (e: ExecutionException) {
            // write rethrows the DAO's failure wrapped by Future.get in an ExecutionException.
            assertTrue(e.cause is SQLiteConstraintException)
        }
        // This is the top-level SQL helper, not the private list overload, since it takes no
        // argument.
        assertEquals(emptyList<String>(), titles())
    }

    @Test
    fun twoFirstCallersGetTheSameDatabase() {
        val pool = Executors.newFixedThreadPool(2)
        // Five rounds, each on a reset database, because a race between first callers may show
        // only sometimes.
        repeat(5) {
            newDatabase()
            val barrier = CyclicBarrier(2)
            val open = List(2) {
                pool.submit<WordRoomDatabase> {
                    // The barrier lets both threads go at once, so both reach getDatabase while no
                    // instance exists.
                    barrier.await()
                    WordRoomDatabase.companion.getDatabase(RuntimeEnvironment.getApplication())
                }
            }.map { it.get() }
            // Same instance, not merely equal ones.
            assertSame(open[0], open[1])
        }
        pool.shutdown()
    }
}
