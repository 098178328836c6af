package com.quamerel.app.sensors

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quamerel.app.AppRun
import org.robolectric.shadows.ShadowDialog

/** What the sensors tests share: finding what is on screen and tapping it. */
object SensorsRun {

    /** The current navigation destination's id name. */
    fun destination(activity: Activity): String =
        androidx.navigation.Navigation.findNavController(activity, app.quamerel.com.quamerel.R.id.nav_host_fragment)
            .currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"

    /** Runs the app until the condition holds, else fails telling what the screen shows. */
    fun await(activity: Activity, what: String, seconds: Long = 10, condition: () -> Boolean) {
        if (!AppRun.idleUntil(seconds, condition))
            throw AssertionError("$what did not happen; at ${destination(activity)} the screen shows ${screenTexts(activity)}")
    }

    /** Every view shown under root (itself and its parents visible) whose text is exactly this. */
    fun withText(root: View, text: String): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { withText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Texts shown by the activity and by the dialog on top, if any. */
    fun screenTexts(activity: Activity): List<String> =
        AppRun.texts(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.window?.decorView?.let { AppRun.texts(it) } ?: emptyList())

    /** Touches the visible view with this text in the dialog on top, else in the activity. */
    fun tap(activity: Activity, text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            activity.window.decorView)
        for (root in roots) {
            AppRun.touch(withText(root, text).firstOrNull() ?: continue)
            return
        }
        throw AssertionError("nothing to tap shows \"$text\"; the screen shows ${screenTexts(activity)}")
    }
}
