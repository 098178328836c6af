/*
 * Gives this screen named factories for the graph-wide navigation actions. Each of the eight
 * companion functions passes its arguments unchanged to the matching NavGraphDirections function
 * and returns that NavDirections. The class holds no state.
 */
package com.quamerel.app.feature.common.change_password

import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class RecoverPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments are passed by position in the order declared here, so any reordering must
         * still match the NavGraphDirections signature.
         */
        fun navToConnectSensorsFragment(
            source: String?,
            context: String?,
            StringSession: SessionData,
            permissionsGranted: Boolean,
            StringLiveSessionInfo: LiveSessionInfo,
            StringSensorsStateDisplayUi: UIDisplayType
        ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(source, context, StringSession, permissionsGranted, StringLiveSessionInfo, StringSensorsStateDisplayUi)

        fun navToHome(): NavDirections = NavGraphDirections.navToHome()

        fun navToLogin(sessionExpired: Boolean): NavDirections = NavGraphDirections.navToLogin(sessionExpired)

        fun navToSelectProfile(fromSignUp: Boolean, changeProfileAfterSession: Boolean): NavDirections = NavGraphDirections.navToSelectProfile(fromSignUp, changeProfileAfterSession)

        fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

        fun navToCreateProfileFragment(isPrimaryProfile: Boolean): NavDirections = NavGraphDirections.navToCreateProfileFragment(isPrimaryProfile)

        /**
         * Parameter names such as StringFromWhichScreen are used as they stand; the five values go
         * straight through in this order.
         */
        fun navToSessionFreeFragment(
            profile: Profile,
            StringSensorsStateDisplayUi: UIDisplayType,
            StringLiveSessionInfo: LiveSessionInfo,
            user: User,
            StringFromWhichScreen: String
        ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

        /**
         * Wraps a DialogData in the graph's dialog action. Nothing navigates until the returned
         * NavDirections is used.
         */
        fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
    }
}
