/*
 * Builds the NavDirections a caller uses to leave the session resume screen. The bike, treadmill
 * and active statistics moves carry no arguments and wrap only an action id in
 * ActionOnlyNavDirections. The boxing move wraps a training id in a private data class that
 * supplies both its action id and a one-entry Bundle. The remaining factories pass their arguments
 * unchanged to NavGraphDirections. The private constructor leaves the companion object as the only
 * way in.
 */
package com.quamerel.app.feature.common.sessionResume.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class SessionResumeFragmentDirections private constructor() {
    /**
     * This type is private, so callers can only get it through the factory below. As a data class,
     * two instances are equal when their training ids are equal.
     */
    private data class ActionResumeSessionFragmentToBoxingStatisticsDetailFragment(
        val StringTrainingId: String
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_resumeSessionFragment_to_BoxingStatisticsDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The training id is the only argument, stored under the literal key
            // "@string/training_id".
            result.putString("@string/training_id", this.StringTrainingId)
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies the action id with an empty argument Bundle.
         */
        fun actionResumeSessionFragmentToBikeStatisticsDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resumeSessionFragment_to_bikeStatisticsDetailFragment)

        fun actionResumeSessionFragmentToTreadmillStatisticsDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resumeSessionFragment_to_treadmillStatisticsDetailFragment)

        fun actionResumeSessionFragmentToActiveStatisticsDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resumeSessionFragment_to_ActiveStatisticsDetailFragment)

        /**
         * The return type is the NavDirections interface, which hides the private class from
         * callers.
         */
        fun actionResumeSessionFragmentToBoxingStatisticsDetailFragment(
            StringTrainingId: String
        ): NavDirections =
            ActionResumeSessionFragmentToBoxingStatisticsDetailFragment(StringTrainingId)

        /**
         * @param StringSensorsStateDisplayUi UI display type
         * @return From resume session to connectSensorsFragment
         */
        fun navToConnectSensorsFragment(
            sessionId: String?,
            profileId: String?,
            StringSession: SessionData,
            isSpectator: Boolean,
            StringLiveSessionInfo: LiveSessionInfo,
            StringSensorsStateDisplayUi: UIDisplayType
        ): NavDirections =
            NavGraphDirections.navToConnectSensorsFragment(
                sessionId,profileId,StringSession,isSpectator, StringLiveSessionInfo , StringSensorsStateDisplayUi)

        /**
         * From here on, each factory adds no logic and returns whatever NavGraphDirections builds
         * for the same arguments.
         */
        fun navToHome(): NavDirections = NavGraphDirections.navToHome()

        fun navToLogin(isFromScreen: Boolean): NavDirections =
            NavGraphDirections.navToLogin(isFromScreen)

        fun navToSelectProfile(isFromSplashFragment: Boolean, isFromStart: Boolean): NavDirections =
            NavGraphDirections.navToSelectProfile(isFromSplashFragment, isFromStart)

        fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

        fun navToCreateProfileFragment(isPremium: Boolean): NavDirections =
            NavGraphDirections.navToCreateProfileFragment(isPremium)

        /**
         * The five arguments are forwarded in the same order they are received.
         */
        fun navToSessionFreeFragment(
            profile: Profile, StringSensorsStateDisplayUi: UIDisplayType, StringLiveSessionInfo: LiveSessionInfo,
            user: User, StringFromWhichScreen: String
        ): NavDirections =
            NavGraphDirections.navToSessionFreeFragment(
                profile,
                StringSensorsStateDisplayUi,
                StringLiveSessionInfo,
                user,
                StringFromWhichScreen
            )

        /**
         * The DialogData is handed on as is.
         */
        fun openDialog(data: DialogData): NavDirections =
            NavGraphDirections.openDialog(data)
    }
}
