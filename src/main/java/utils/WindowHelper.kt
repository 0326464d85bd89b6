package utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Full-screen configuration shared by the activities.
 */
object WindowHelper {
    // Hides the status bar when hide is true, shows it otherwise.
    fun hide(activity: Activity, hide: Boolean) {
        // With no controller available the call does nothing.
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        if (hide) controller.hide(WindowInsetsCompat.Type.statusBars())
        else controller.show(WindowInsetsCompat.Type.statusBars())
    }

    // Keeps the view's bottom clear of the navigation bar.
    fun margin(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The margin equals the navigation bar's height, or 0 when there is none.
                // Reassigning layoutParams requests a new layout.
                it.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.layoutParams = it
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
