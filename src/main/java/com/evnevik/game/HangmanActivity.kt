/*
 * Runs a hangman round in which each word from hangmanViewModel becomes one blank slot per
 * character, and each slot keeps the real character in its tag. Three rows of letter buttons are
 * rebuilt for every word. A letter tap reveals the matching slots and counts misses up to six, and
 * each miss count picks a gallows image. When the word is solved or lost, the letter rows are
 * hidden and only btnOther stays. Tapping btnOther shows the rows again, marks a solved word with
 * an id as used and requests the next word, but on every third tap a loaded interstitial runs
 * first and that work waits until the ad is dismissed.
 */
package com.evnevik.game

import viewmodel.HangmanViewModel
import viewmodel.WordViewModel
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evnevik.R
import model.Word
import utils.WindowHelper
import util.UtilityHelper

class HangmanActivity : AppCompatActivity() {

    /**
     * Filled from the display width in onCreate before observeWord runs, because
     * createLetterButton sizes every button from it.
     */
    private var screenWidth = 0
    private lateinit var hangmanViewModel: HangmanViewModel
    private lateinit var wordViewModel: WordViewModel
    private lateinit var lyContainer: LinearLayout
    private lateinit var lyLetters: LinearLayout
    private lateinit var lyLetters2: LinearLayout
    private lateinit var lyLetters3: LinearLayout
    private lateinit var imgHang: ImageView
    private lateinit var descriptionTxt: TextView
    private var interstitialAd: InterstitialAd? = null

    private lateinit var word: Word
    /**
     * Misses for the current word, from 0 to 6, reset whenever a new word arrives.
     */
    private var wrongCount = 0
    /**
     * Recomputed on every tap; it ends true only when no slot still shows "_".
     */
    private var solved = false
    /**
     * The LiveData being watched, kept so its observers can be removed before a new one replaces
     * it.
     */
    private var wordData: LiveData<Word>? = null

    /**
     * Nine letters per row, 27 in all with Ñ in the second row; each becomes one button in the
     * matching row layout.
     */
    private val lettersRow1 = arrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I')
    private val lettersRow2 = arrayOf('J', 'K', 'L', 'M', 'N', 'Ñ', 'O', 'P', 'Q')
    private val lettersRow3 = arrayOf('R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')

    /**
     * Ends a round on screen, used for both a win and a loss.
     */
    private fun showOnlyOtherButton() {
        btnOther.visibility = View.VISIBLE
        lyLetters.visibility = View.GONE
        lyLetters2.visibility = View.GONE
        lyLetters3.visibility = View.GONE
    }

    private fun createLetterButton(letter: Char): TextView {
        return TextView(this).apply {
            text = letter.toString()
            textSize = 22f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(8, 1, 8, 8)
                // Thirteen widths per screen leave room for the nine buttons and their margins; a
                // 1080 px wide screen gives 83 px per button.
                width = screenWidth / 13
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            setBackgroundColor(ContextCompat.getColor(context, R.color.bclClrWhite))
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // The listener passes the button itself, so a tap can grey it out and recolour it on a
            // hit.
            setOnClickListener { onLetterClicked(this, letter, it) }
        }
    }

    private fun onLetterClicked(tv: TextView, letter: Char, view: View) {
        // After the sixth miss, further taps change nothing.
        if (wrongCount >= 6) return

        // Assumed true, then cleared by any slot still blank in the loop below.
        solved = true

        val slotCount = lyContainer.childCount
        tv.apply {
            // Disabling the button keeps one letter from being counted twice.
            isEnabled = false
            isClickable = false
            setTextColor(ContextCompat.getColor(context, R.color.bclClrDarkColor))
        }

        var letterChar: Char
        var found = false

        for (i in 0 until slotCount) {
            val slot = lyContainer.getChildAt(i) as TextView
            // Accented vowels match their plain letter
            val tagValue = slot.tag.toString().lowercase().let {
                when (it) {
                    "á" -> "a"
                    "é" -> "e"
                    "í" -> "i"
                    "ó" -> "o"
                    "ú" -> "u"
                    else -> it
                }
            }
            // Lowercasing makes the match ignore case; Ñ becomes ñ and matches an ñ tag directly,
            // because the vowel map leaves it alone.
            letterChar = letter.toString().lowercase().single()

            if (letterChar.toString() == tagValue) {
                found = true
                // The revealed slot shows the lowercase tag, so an É slot shows é even though E
                // was tapped.
                slot.text = slot.tag.toString().lowercase()
                tv.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.bclClrItem))
                }
            }
            // Every slot is checked, including ones revealed by earlier taps, so solved reflects
            // the whole word.
            if (slot.text == "_") {
                solved = false
            }
        }

        if (!found) {
            wrongCount++
            imgHang.visibility = View.VISIBLE

            // Each miss count maps to one drawable, and the order of the images follows the list
            // below rather than the resource names.
            when (wrongCount) {
                1 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang3))}
                2 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang9))}
                3 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang6))}
                4 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang2))}
                5 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang1))}
                6 -> { imgHang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hang8))}
            }

            // On a loss the whole word is revealed with its original case from the tag.
            if (wrongCount == 6) {
                for (i in 0 until slotCount) {
                    val slot = lyContainer.getChildAt(i) as TextView
                    slot.text = slot.tag.toString()
                }

                showOnlyOtherButton()
            }
        }

        // solved was computed before the loss reveal, so a lost word keeps it false and is never
        // marked used.
        if (solved) {
            showOnlyOtherButton()
        }
    }

    /**
     * Each call asks getWord for a fresh LiveData and rebuilds the board on each value it emits.
     */
    private fun observeWord() {
        // Only the newest pick is watched, so one table change rebuilds the board once.
        wordData?.removeObservers(this)
        wordData = hangmanViewModel.getWord()
        // Null values are ignored, which leaves the current board in place.
        wordData!!.observe(this) { newWord ->
            if (newWord != null) {
                word = newWord

                // All four layouts are emptied first; without this, slots and buttons from the
                // previous word would pile up.
                lyContainer.removeAllViews()
                lyLetters.removeAllViews()
                lyLetters2.removeAllViews()
                lyLetters3.removeAllViews()

                descriptionTxt.text = newWord.description

                // One slot per character of the title, e.g. a five-letter title gives five "_"
                // slots.
                for (index in newWord.title.indices) {
                    TextView(this).apply {
                        text = "_"
                        setTextColor(ContextCompat.getColor(this@HangmanActivity, R.color.bclClrDarkColor))
                        textSize = 16f
                        tag = newWord.title[index]
                        setPadding(0,0, 3,0)
                    }.also {
                        lyContainer.addView(it)
                    }
                }


                // Round state is reset only after the new board is built.
                wrongCount = 0
                imgHang.visibility = View.INVISIBLE
                solved = false

                for (char in lettersRow1) lyLetters.addView(createLetterButton(char))
                for (char in lettersRow2) lyLetters2.addView(createLetterButton(char))
                for (char in lettersRow3) lyLetters3.addView(createLetterButton(char))

            }
        }
    }

    private lateinit var btnOther: Button

    /**
     * At most one loaded ad is held in interstitialAd, and a failed load clears it so
     * onOtherClicked skips showing.
     */
    private fun loadInterstitial(adRequest: AdRequest) {
        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_ID),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            }
        )
    }

    /**
     * Carries out the steps that onOtherClicked skipped when it showed the ad, then preloads the
     * next ad.
     */
    private class InterstitialCallback(
        private val activity: HangmanActivity,
        private val adRequest: AdRequest
    ) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            if (activity.word.id != null && activity.solved) {
                activity.wordViewModel.markWordUsed(activity.word.id!!)
            }
            activity.observeWord()
            // An interstitial is shown once, so the reference is dropped before a new one is
            // loaded.
            activity.interstitialAd = null
            activity.loadInterstitial(adRequest)
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            // A failed show only drops the ad; no new load is started here.
            activity.interstitialAd = null
        }

        override fun onAdShowedFullScreenContent() {
        }
    }

    /**
     * counter starts at 1 on the first tap, so taps 3, 6, 9 and so on can show an ad when one is
     * loaded.
     */
    private fun onOtherClicked(adRequest: AdRequest, counter: Int) {
        btnOther.visibility = View.GONE
        lyLetters.visibility = View.VISIBLE
        lyLetters2.visibility = View.VISIBLE
        lyLetters3.visibility = View.VISIBLE

        // An interstitial is shown on every third new word
        if (!UtilityHelper.isDebugBuild(this) && counter % 3 == 0) {
            interstitialAd?.let { ad ->
                ad.fullScreenContentCallback = InterstitialCallback(this, adRequest)
                ad.show(this)
                // Returning here leaves marking the word used and loading the next word to
                // InterstitialCallback.
                return
            }
        }

        // A solved word with an id is marked solved through wordViewModel, and the next word is
        // requested from hangmanViewModel in either case.
        if (word.id != null && solved) {
            wordViewModel.markWordUsed(word.id!!)
        }
        observeWord()
    }

    /**
     * The screen width and all the views must be ready before observeWord, because its observer
     * uses them to build the board.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hangman)

        WindowHelper.hide(this, true)

        WindowHelper.margin(findViewById (R.id.content_hangman))

        val adView = findViewById<AdView>(R.id.adView_hangman)
        val adRequest = AdRequest.Builder().build()
        // Only the banner is gated here; the interstitial is loaded in any build and only showing
        // it is gated.
        if (!UtilityHelper.isDebugBuild(this))
            adView.loadAd(adRequest)

        loadInterstitial(adRequest)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = getString(R.string.action_hangman)
        }

        // The width is in pixels.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x


        hangmanViewModel = ViewModelProvider(this).get(HangmanViewModel::class.java)
        wordViewModel = ViewModelProvider(this).get(WordViewModel::class.java)

        lyContainer = findViewById(R.id.layoutContainer)
        btnOther = findViewById(R.id.btnOther)
        descriptionTxt = findViewById(R.id.descriptionTxt)
        imgHang = findViewById(R.id.imageView)
        lyLetters = findViewById(R.id.layoutLetters)
        lyLetters2 = findViewById(R.id.layoutLetters2)
        lyLetters3 = findViewById(R.id.layoutLetters3)

        observeWord()

        // The local counter is captured by the listener and kept for as long as the activity
        // lives; the pre-increment makes the first tap pass 1.
        var counter = 0
        btnOther.setOnClickListener {
            onOtherClicked(adRequest, ++counter)
        }

        // Back closes the game directly.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the activity, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
