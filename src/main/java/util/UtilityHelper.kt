/*
 * Tells whether the app is debuggable by testing FLAG_DEBUGGABLE in its application info flags.
 */
package util

import android.content.Context
import android.content.pm.ApplicationInfo

object UtilityHelper {
    @JvmStatic
    fun isDebugBuild(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
