/*
 * Keeps the app's flags and launch count in one private preferences file. Every flag defaults to
 * false, and each set call only ever writes true, so nothing here clears a flag.
 */
package utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's flags and launch count, kept in its SharedPreferences.
 */
object AppPrefs {
    private const val PREFS = "app_prefs"
    private const val WORDS_LOADED = "words_loaded"
    private const val LAUNCH_COUNT = "launch_count"
    private const val RATING_ASKED = "rating_asked"
    private const val APP_RATED = "app_rated"
    private const val AD_FREE = "ad_free"
    private const val LAUNCHED_ABOVE_THREE = "launched_above_three"
    private const val LAUNCHED_ABOVE_TEN = "launched_above_ten"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    private fun setFlag(context: Context, key: String) = prefs(context).edit().putBoolean(key, true).apply()

    fun areWordsLoaded(context: Context) = prefs(context).getBoolean(WORDS_LOADED, false)

    fun setWordsLoaded(context: Context) = setFlag(context, WORDS_LOADED)

    /**
     * The count is 0 until the first increment, so the first launch counted stores 1.
     */
    fun getLaunchCount(context: Context) = prefs(context).getInt(LAUNCH_COUNT, 0)

    /**
     * Reads the stored count and writes it back plus one.
     */
    fun incrementLaunchCount(context: Context) =
        prefs(context).edit().putInt(LAUNCH_COUNT, getLaunchCount(context) + 1).apply()

    fun isRatingAsked(context: Context) = prefs(context).getBoolean(RATING_ASKED, false)

    fun setRatingAsked(context: Context) = setFlag(context, RATING_ASKED)

    fun isAppRated(context: Context) = prefs(context).getBoolean(APP_RATED, false)

    fun setAppRated(context: Context) = setFlag(context, APP_RATED)

    // A purchase state: nothing in the app sets it.
    fun isAdFree(context: Context) = prefs(context).getBoolean(AD_FREE, false)

    /**
     * Only sets the flag; checking the count is left to the caller.
     */
    fun onLaunchCountAboveThree(context: Context) = setFlag(context, LAUNCHED_ABOVE_THREE)

    fun onLaunchCountAboveTen(context: Context) = setFlag(context, LAUNCHED_ABOVE_TEN)
}
