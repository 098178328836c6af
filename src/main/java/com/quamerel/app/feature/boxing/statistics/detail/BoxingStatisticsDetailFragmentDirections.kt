/*
 * Builds the navigation actions that can be taken from the boxing statistics detail screen, each
 * one as a NavDirections value. Every function forwards its arguments unchanged, and in the same
 * order, to the matching global action in NavGraphDirections and returns that result. The
 * destinations and argument types are therefore set by the nav graph, not here, and there is no
 * shared state or required call order.
 */
package com.quamerel.app.feature.boxing.statistics.detail

import androidx.navigation.NavDirections

import app.quamerel.com.quamerel.NavGraphDirections

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

/**
 * The private constructor stops instantiation, so these actions are reached only through the
 * companion object.
 */
class BoxingStatisticsDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Only profileId and sessionId may be null; sessionData, sessionInfo and sensorType must
         * always be supplied.
         */
        fun navToConnectSensorsFragment(
            profileId: String?,
            sessionId: String?,
            sessionData: SessionData,
            isInSession: Boolean,
            sessionInfo: LiveSessionInfo,
            sensorType: UIDisplayType
        ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(
            profileId,
            sessionId,
            sessionData,
            isInSession,
            sessionInfo,
            sensorType
        )

        fun navToHome(): NavDirections = NavGraphDirections.navToHome()

        /**
         * The fromLogout flag is passed as an argument to the login destination.
         */
        fun navToLogin(fromLogout: Boolean): NavDirections = NavGraphDirections.navToLogin(fromLogout)

        fun navToSelectProfile(isEdit: Boolean, isEmpty: Boolean): NavDirections =
            NavGraphDirections.navToSelectProfile(isEdit, isEmpty)

        fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

        fun navToCreateProfileFragment(isEditProfile: Boolean): NavDirections =
            NavGraphDirections.navToCreateProfileFragment(isEditProfile)

        /**
         * fromWhichScreen is a free-form string that is passed through without any check.
         */
        fun navToSessionFreeFragment(
            profile: Profile,
            sessionType: UIDisplayType,
            sessionInfo: LiveSessionInfo,
            user: User,
            fromWhichScreen: String
        ): NavDirections = NavGraphDirections.navToSessionFreeFragment(
            profile,
            sessionType,
            sessionInfo,
            user,
            fromWhichScreen
        )

        fun openDialog(dialogData: DialogData): NavDirections =
            NavGraphDirections.openDialog(dialogData)

    }
}
