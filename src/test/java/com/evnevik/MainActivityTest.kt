/*
 * Drives the main activity through launches under Robolectric. It checks word loading, the launch
 * count and its flags, when the rating dialog appears and what its buttons do, the consent form,
 * the banner and the bottom-navigation tabs, mostly through the preferences file that AppPrefs
 * uses.
 */
package com.evnevik

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.wordlist.WordListFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.SettingsFragment
import ui.HomeFragment
import utils.AppPrefs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same file name that AppPrefs uses, so tests can preset or read its keys
     * directly.
     */
    private val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    private fun assertStorePageStarted(activity: android.app.Activity) {
        // The next activity started from the given one must be the store page, and the rated flag
        // must already be set.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.wortprotag", intent.dataString)
        assertTrue(AppPrefs.isAppRated(app))
    }

    /**
     * Null when no dialog has been shown since the last reset.
     */
    private fun ratingDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun firstStartShowsHomeAndLoadsEveryWordOnce() {
        val activity = launchApp().get() as MainActivity
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flFragment) is HomeFragment)
        val json = JSONArray(app.assets.open("palabras.json").reader().readText())
        // Each expected title is an entry's "n" value with its first letter upper-cased, and the
        // titles are compared after sorting.
        val expected = List(json.length()) { json.getJSONObject(it).getString("n").replaceFirstChar(Char::uppercase) }
        waitFor("the words") { titles().size == expected.size }
        assertEquals(expected.sorted(), titles())
        assertEquals(1, AppPrefs.getLaunchCount(app))

        // A second launch must not load the words again, so the title count stays the same.
        relaunchApp()
        Thread.sleep(300)
        waitFor { true }
        assertEquals(expected.size, titles().size)
    }

    @Test
    fun launchCountPassesThreeAndTen() {
        // Preset to 3, one launch makes 4, which sets the above-three flag but not the above-ten
        // one.
        prefs.edit().putInt("launch_count", 3).commit()
        launchApp()
        assertEquals(4, AppPrefs.getLaunchCount(app))
        assertTrue(prefs.getBoolean("launched_above_three", false))
        assertFalse(prefs.getBoolean("launched_above_ten", false))
        // From 10, the next launch makes 11, which sets the above-ten flag.
        prefs.edit().putInt("launch_count", 10).commit()
        relaunchApp()
        assertTrue(prefs.getBoolean("launched_above_ten", false))
    }

    @Test
    fun ratingDialogOnSecondLaunchOnlyAndCancelOnlyCloses() {
        launchApp()
        assertNull(ratingDialog())
        // The first launch shows no dialog; the second must show one.
        val second = relaunchApp().get()
        val dialog = ratingDialog()!!
        assertEquals(app.getString(R.string.rating_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(app.getString(R.string.rating_msgdg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cancel must close the dialog without starting an activity or setting the rated flag.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(second).nextStartedActivity)
        assertFalse(AppPrefs.isAppRated(app))

        // Clears the recorded dialog so that the check after the third launch sees only a new one.
        ShadowDialog.reset()
        relaunchApp()
        assertNull(ratingDialog())
    }

    @Test
    fun ratingConfirmOpensStorePage() {
        launchApp()
        val second = relaunchApp().get()
        // Confirm must open the store page and mark the app rated.
        ratingDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertStorePageStarted(second)
    }

    @Test
    fun ratedAppIsNotAsked() {
        // With the rated flag set beforehand, no launch asks.
        AppPrefs.setAppRated(app)
        launchApp()
        relaunchApp()
        assertNull(ratingDialog())
    }

    @Test
    fun consentFormShownOnFirstStart() {
        val consent = UserMessagingPlatform.getConsentInformation(app)
        // A fresh install starts with consent required. After one launch, consent must be obtained
        // with no form left to load.
        assertEquals(ConsentStatus.REQUIRED, consent.consentStatus)
        launchApp()
        assertEquals(ConsentStatus.OBTAINED, consent.consentStatus)
        assertFalse(consent.isConsentFormAvailable)
    }

    @Test
    fun bannerRequestedUnlessAdFree() {
        assertTrue(launchApp().get().findViewById<AdView>(R.id.adView).isLoading)
        // Setting the ad_free flag before relaunch must stop the banner from loading.
        prefs.edit().putBoolean("ad_free", true).commit()
        assertFalse(relaunchApp().get().findViewById<AdView>(R.id.adView).isLoading)
    }

    @Test
    fun bottomNavigationShowsEachTab() {
        val activity = launchApp().get() as MainActivity
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        fun select(id: Int): Fragment {
            nav.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.flFragment)!!
        }
        // The favorites and recent tabs both use WordListFragment, told apart by its favorites
        // argument.
        assertTrue(select(R.id.bottom_fav).let { it is WordListFragment && it.requireArguments().getBoolean("favorites") })
        assertTrue(select(R.id.bottom_rec).let { it is WordListFragment && !it.requireArguments().getBoolean("favorites") })
        assertTrue(select(R.id.bottom_opt) is SettingsFragment)
        // The settings tab's rate button must open the store page, just as the dialog's confirm
        // does.
        activity.findViewById<TextView>(R.id.rateApp).performClick()
        assertStorePageStarted(activity)
        assertTrue(select(R.id.bottom_home) is HomeFragment)
    }
}
