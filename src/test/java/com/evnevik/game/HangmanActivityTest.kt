/*
 * Robolectric tests of the hangman screen. Each test puts words in a fresh database, starts
 * HangmanActivity and plays by sending touch events to the on-screen letter keys. It then checks
 * the word slots, the resource id of the gallows drawing and which controls are visible. The Other
 * button tests check what follows a round: the shown mark, the next word, and the interstitial on
 * the third press.
 */
package com.evnevik.game

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnevik.R
import com.evnevik.await
import com.evnevik.launchApp
import com.evnevik.newDatabase
import com.evnevik.today
import com.evnevik.waitFor
import com.evnevik.word
import com.evnevik.wordDao
import com.evnevik.write
import com.google.android.gms.ads.interstitial.InterstitialAd
import model.Word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HangmanActivityTest {
    /**
     * Set by startGame or by the home-button test before any helper runs, since every helper reads
     * it.
     */
    private lateinit var activity: HangmanActivity

    /**
     * One TextView per letter of the word, showing an underscore until that letter is found.
     */
    private fun slots() = activity.findViewById<LinearLayout>(R.id.layoutContainer).let { row ->
        List(row.childCount) { (row.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Keys span three rows; single fails if a letter is missing or appears twice.
     */
    private fun key(letter: Char) = listOf(R.id.layoutLetters, R.id.layoutLetters2, R.id.layoutLetters3)
        .flatMap { id -> activity.findViewById<LinearLayout>(id).let { row -> List(row.childCount) { row.getChildAt(it) as TextView } } }
        .single { it.text == letter.toString() }

    /** A finger's tap: a disabled view takes none. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        // Real touch events, 50 ms apart at a point inside the view, unlike performClick, which
        // would run the listener of a disabled key too.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // View posts the click on ACTION_UP instead of calling it, so the looper must run before
        // results are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when the image view has no drawable, which a round without misses expects.
     */
    private fun drawing() = activity.findViewById<ImageView>(R.id.imageView).drawable?.let { shadowOf(it).createdFromResId }

    private fun other() = activity.findViewById<Button>(R.id.btnOther)

    private fun assertRoundOver() {
        assertEquals(View.VISIBLE, other().visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutLetters).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutLetters3).visibility)
    }

    /**
     * A new word shows only underscores, size being its letter count.
     */
    private fun waitForNewWord(size: Int) = waitFor("a new word") { slots() == List(size) { "_" } }

    private fun startGame(vararg words: Word) {
        newDatabase()
        write { insertAll(words.toList()) }
        activity = Robolectric.buildActivity(HangmanActivity::class.java).setup().get()
        // The word loads after the activity starts, so the slots are polled.
        waitFor("the word") { slots().isNotEmpty() }
    }

    @Test
    fun gameFromTheHomeButtonIsWon() {
        // launchApp resets the database to hold just Sol, the word the game then reads.
        val main = launchApp(word(1, "Sol")).get()
        main.findViewById<Button>(R.id.btnHangman).performClick()
        // Reuses the intent recorded from the home button, so the game starts as the app would
        // start it.
        activity = Robolectric.buildActivity(HangmanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("the word") { slots() == listOf("_", "_", "_") }
        assertEquals("Qué es Sol", activity.findViewById<TextView>(R.id.descriptionTxt).text.toString())
        "SOL".forEach { tap(key(it)) }
        assertEquals(listOf("s", "o", "l"), slots())
        assertNull(drawing())
        assertRoundOver()
    }

    @Test
    fun sixMissesLoseAndRevealTheWord() {
        startGame(word(1, "Sol"))
        "BCDEF".forEach { tap(key(it)) }
        assertEquals(listOf("_", "_", "_"), slots())
        tap(key('G'))
        // Misses map to drawings offset by two: one miss shows hang3 below, and six misses show
        // hang8.
        assertEquals(R.drawable.hang8, drawing())
        // On a loss the word appears with its own case, capital S included, unlike the lower-case
        // letters of a win.
        assertEquals(listOf("S", "o", "l"), slots())
        assertRoundOver()
    }

    @Test
    fun keysMatchAccentedVowelsAndWorkOnce() {
        startGame(word(1, "Árbol"))
        // Key A fills the slot of Á, shown as á, so matching ignores the accent.
        tap(key('A'))
        assertEquals(listOf("á", "_", "_", "_", "_"), slots())
        tap(key('Z'))
        // A pressed key is disabled, so the second tap below adds no second miss and the drawing
        // stays hang3.
        assertFalse(key('Z').isEnabled)
        assertEquals(R.drawable.hang3, drawing())
        tap(key('Z'))
        assertEquals(R.drawable.hang3, drawing())
    }

    @Test
    fun otherAfterAWinMarksTheWordShownAndBringsTheNextWord() {
        startGame(word(1, "Sol"))
        "SOL".forEach { tap(key(it)) }
        other().performClick()
        // Pressing Other after a win writes today's mark to the word.
        waitFor("the shown mark") { wordDao().getWordById(1).await()!!.shown == today() }
        waitForNewWord(3)
        assertEquals(View.GONE, other().visibility)
    }

    @Test
    fun otherAfterWinningAWordShownBeforeStillBringsTheNextWord() {
        // The word carries a mark from before, and the assertion below checks that the date is
        // kept.
        startGame(word(1, "Sol", shown = "05/05/2020"))
        "SOL".forEach { tap(key(it)) }
        other().performClick()
        waitForNewWord(3)
        assertEquals("05/05/2020", wordDao().getWordById(1).await()!!.shown)
    }

    @Test
    fun everyThirdOtherShowsAnInterstitialAndTheWordComesWhenItCloses() {
        startGame(word(1, "Sol"))
        // Reflection reads the private interstitialAd field to follow which ad object the activity
        // holds.
        val field = HangmanActivity::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
        repeat(2) {
            // One S does not end the round, and performClick runs Other's listener even while the
            // button is hidden, so each pass still counts as a press.
            tap(key('S'))
            other().performClick()
            waitForNewWord(3)
        }
        val ad = field.get(activity) as InterstitialAd
        // After two presses no callback is set on the loaded ad, so none has been shown.
        assertNull(ad.fullScreenContentCallback)
        tap(key('S'))
        other().performClick()
        // The third press sets a callback and shows the ad; the next word comes once the ad
        // reports it was dismissed.
        assertNotNull(ad.fullScreenContentCallback)
        // A new ad has replaced the shown one.
        assertNotSame(ad, field.get(activity))
        waitForNewWord(3)
    }
}
