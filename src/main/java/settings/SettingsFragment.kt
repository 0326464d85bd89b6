/*
 * Sets up the options tab's rate button, which opens the store page and then records that the app
 * is rated.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evnevik.R
import utils.AppPrefs

/**
 * Options tab: rates the app the way the rating dialog's confirm does.
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rateApp).setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.wortprotag")))
                // This is reached only when startActivity did not throw, so the rated flag stays
                // unset when starting the page fails.
                AppPrefs.setAppRated(requireContext())
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
