/*
 * Gates in-app navigation. The Boolean checks say whether free training, a prerecorded session or
 * a live session may open, and whether the connect-sensors screen should close back to home.
 * openLiveSession picks a destination id from the login state and the subscription type. It is the
 * only method that reads the injected managers.
 */
package com.quamerel.app.common

import app.quamerel.com.quamerel.R
import com.quamerel.app.ui.SessionViewModel
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager

class QuamerelNavigator(
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager
) {

    fun canNavigateToFreeTrainning(sessionViewModel: SessionViewModel): Boolean {
        return if (sessionViewModel.isProfileAvailable()) {
            true
        } else false
    }

    fun canNavigateToPrerecordedSession(
        continueWithoutSensors: Boolean,
        sessionId: String?,
    ): Boolean {
        // Both conditions are required: ("abc", true) gives true, while ("abc", false) and ("",
        // true) both give false.
        return !sessionId.isNullOrEmpty() && continueWithoutSensors
    }

    fun canNavigateToLiveSession(
        continueWithoutSensors: Boolean,
        sessionId: String?,
        liveSessionInfo: LiveSessionInfo?
    ): Boolean {
        // True when the id is non-empty and liveSessionInfo is present.
        return !sessionId.isNullOrEmpty() && liveSessionInfo != null
    }

    fun closeConnectSensorsAndGoBackToHome(fromWichClass: String?): Boolean {
        // Matches only the exact, case-sensitive string "FREE_SCREEN"; null or any other caller
        // gives false.
        return fromWichClass != null && fromWichClass == "FREE_SCREEN"
    }

    fun openLiveSession(): Int {
        return if (sessionManager.isLogged()) {
            // Only subscription types 1 to 3 may open the session info; any other type goes to premium
            when (subscriptionManager.getCurrentType()) {
                1, 2, 3 -> {
                    R.id.infoSessionFragment
                }
                else -> {
                    R.id.premiumFragment
                }
            }
        } else {
            // Logged-out users reach the info screen whatever their subscription type.
            R.id.infoSessionFragment
        }
    }
}
