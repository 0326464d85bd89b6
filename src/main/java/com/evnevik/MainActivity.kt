/*
 * Hosts the app's single activity, whose bottom navigation swaps fragments inside flFragment.
 * onCreate runs its setup steps in a fixed order that later steps depend on. The view model must
 * exist before the first-run word import saves through it. The launch counter is updated during ad
 * setup, before the rating and threshold checks read it. On first run, a JSON asset is parsed into
 * Word objects, shuffled and stored, and a preference flag keeps the import from running again.
 */
package com.evnevik

import viewmodel.WordViewModel
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import databinding.ActivityMainBinding
import utils.AppPrefs
import utils.WindowHelper
import ui.HomeFragment
import app.wordlist.WordListFragment
import settings.SettingsFragment
import model.Word
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var wordViewModel: WordViewModel
    private lateinit var consentInformation: ConsentInformation
    private lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Configuration of pantalla completa
        WindowHelper.hide(this, true)
        WindowHelper.margin(binding.mainView)

        // This must stay before loadInitialWords, because loadWords saves through wordViewModel.
        initializeViewModel()
        loadInitialWords()
        // The launch counter changed inside initializeAds is read by checkAppUsage further down,
        // so this call must stay before it.
        initializeAds()
        loadBannerAd()
        setupFragment(savedInstanceState)
        setupConsentInformation()
        checkAppUsage()
        setupBottomNavigation()
    }

    private fun initializeViewModel() {
        wordViewModel = ViewModelProvider(this).get(WordViewModel::class.java)
    }

    private fun loadInitialWords() {
        if (!AppPrefs.areWordsLoaded(this)) {
            loadWords()
            // loadWords catches JSON and IO errors itself, so this flag is set even when only some
            // words, or none, were saved.
            AppPrefs.setWordsLoaded(this)
        }
    }

    private fun initializeAds() {
        MobileAds.initialize(this) { initializationStatus: InitializationStatus ->

        }
        AppPrefs.incrementLaunchCount(this)
    }

    private fun loadBannerAd() {
        if (!AppPrefs.isAdFree(this)) {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        }
    }

    private fun setupFragment(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager restores the current fragment itself, so a new
        // HomeFragment is added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flFragment, HomeFragment())
                .commitAllowingStateLoss()
        }
    }

    private fun setupConsentInformation() {
        val requestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            requestParameters,
            {
                // The form is loaded only when consent is required and a form is available. Errors
                // from the update request are ignored by the empty second callback.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && consentInformation.isConsentFormAvailable) {
                    loadConsentForm()
                }
            },
            {

            }
        )
    }

    private fun checkAppUsage() {

        // The asked flag is stored before the dialog appears, so the prompt shows at most once
        // even if it is dismissed. For example, a launch count of 2 with neither flag set shows
        // it.
        if (AppPrefs.getLaunchCount(this) > 1 && !AppPrefs.isRatingAsked(this) && !AppPrefs.isAppRated(this)) {
            AppPrefs.setRatingAsked(this)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.rating_title))
                .setMessage(getString(R.string.rating_msgdg))
                .setPositiveButton(
                    R.string.rating_btnconfirm
                ) { dialog, _ ->
                    try {
                        val uri =
                            Uri.parse("market://details?id=com.wortprotag")
                        val goToMarket =
                            Intent(Intent.ACTION_VIEW, uri)

                        startActivity(goToMarket)

                        dialog.dismiss()
                        // The app is marked rated only if startActivity did not throw. If it
                        // throws, for example because nothing handles the market URI, the
                        // exception is swallowed and the dialog stays open.
                        AppPrefs.setAppRated(this)
                    } catch (e: java.lang.Exception) {

                    }
                }
                .setNegativeButton(
                    R.string.rating_btncancel
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        // These checks run on every launch past each threshold, not only when it is first crossed.
        // A count of 11 calls both hooks.
        if (AppPrefs.getLaunchCount(this) > 3) {
            AppPrefs.onLaunchCountAboveThree(this)
        }
        if (AppPrefs.getLaunchCount(this) > 10) {
            AppPrefs.onLaunchCountAboveTen(this)
        }
    }

    private fun setupBottomNavigation() {

        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottom_home -> replaceFragment(HomeFragment())

                R.id.bottom_fav -> replaceFragment(WordListFragment.newInstance(true))

                R.id.bottom_rec -> replaceFragment(WordListFragment.newInstance(false))

                R.id.bottom_opt -> replaceFragment(SettingsFragment())

                else -> Unit
            }
            // Returning true marks the tapped item as selected for every id, including ids that
            // match no branch.
            true
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.flFragment, fragment)
        // Each tap commits a new fragment instance with no back stack entry, so Back does not
        // return to the previous tab.
        transaction.commit()
    }

    private fun loadWords() {
        val wordsList: MutableList<Word> = mutableListOf()
        try {
            val json = JSONArray(readWordsFromAssets())
            for (i in 0 until json.length()) {
                if (json[i] != null) {
                    val jsonObject = json[i] as JSONObject
                    // optString returns an empty string for a missing key, and capitalizeFirst
                    // leaves that empty. The word type and description are stored without
                    // capitalization.
                    val name = capitalizeFirst(jsonObject.optString("n"))
                    val wordType = jsonObject.optString("wt")
                    val description = jsonObject.optString("d")
                    val example = capitalizeFirst(jsonObject.optString("e"))
                    val synonyms = capitalizeFirst(jsonObject.optString("p"))
                    wordsList.add(
                        Word(
                            null,
                            name,
                            wordType,
                            description,
                            example,
                            synonyms,
                            null,
                            false
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If the asset read failed, JSONArray("") throws, the exception is caught, and an empty
        // list is shuffled and saved.
        wordsList.shuffle()
        wordViewModel.saveWords(wordsList)
    }

    private fun capitalizeFirst(s: String): String {
        if (s.isEmpty()) return s
        // Only the first character is upper-cased with the default locale. For example, "haus"
        // becomes "Haus" and the rest of the string is unchanged.
        return s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1)
    }

    private fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this,
            { consentForm -> showConsentForm(this, consentForm) },
            { formError -> ignoreFormLoadError(formError) }
        )
    }

    private fun ignoreFormLoadError(formError: FormError) {

    }

    private fun showConsentForm(activity: MainActivity, consentForm: ConsentForm) {
        // The error passed back when the form closes is ignored, so no retry follows.
        consentForm.show(activity) { formError -> ignoreFormResult(formError) }
    }

    private fun ignoreFormResult(formError: FormError?) {

    }

    private fun readWordsFromAssets(): String {
        val wordsJsonString: String
        try {
            val inputStream = assets.open("palabras.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // The bytes are decoded as UTF-8. On an IOException the empty string returned below
            // makes loadWords save an empty list.
            wordsJsonString = String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return wordsJsonString
    }
}
