package com.quamerel.app.sensors

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.michaelbull.result.Ok
import com.quamerel.app.AppRun
import com.quamerel.app.feature.common.login.data.LoginParams
import com.quamerel.app.feature.common.login.domain.LoginUseCase
import com.quamerel.utils.Utils
import com.quamerel.entities.request.LoginRequest
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** What the sensors tests share: logging in as the login flow does, and finding what is on screen. */
object SensorsRun {

    /**
     * Logs in through the app's LoginUseCase against the backend stand-in and stores the answer as
     * the login screen's view model does, then picks the first profile as the profile screen does.
     */
    fun login(email: String, password: String, sport: String = "CYCLING") {
        AppRun.server
        val koin = GlobalContext.get()
        val session = koin.get<SessionManager>()
        val subscriptions = koin.get<SubscriptionManager>()
        val sports = koin.get<SportManager>()
        val login = runBlocking {
            koin.get<LoginUseCase>()(LoginParams(session.token, LoginRequest(email = email,
                locale = Locale.getDefault().language, password = password)))
        }
        check(login is Ok) { "login failed: $login" }
        val it = login.value
        if (it.renewalDate.isNotBlank()) session.renewalDate = Utils.getDateFromStringDate(it.renewalDate).time
        session.token = it.authToken
        session.userId = it.userId
        session.savePassword(password)
        subscriptions.currentType = it.subscription
        subscriptions.managementSubscriptionType()
        sports.updateCurrentType(sport)
        it.profiles.firstOrNull()?.let { p -> session.setProfileID(p.id.orEmpty()) }
    }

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

    /** Taps the visible view with this text in the dialog on top, else in the activity. */
    fun tap(activity: Activity, text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            activity.window.decorView)
        for (root in roots) {
            val view = withText(root, text).firstOrNull() ?: continue
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            (v ?: view).performClick()
            return
        }
        throw AssertionError("nothing to tap shows \"$text\"; the screen shows ${screenTexts(activity)}")
    }
}
