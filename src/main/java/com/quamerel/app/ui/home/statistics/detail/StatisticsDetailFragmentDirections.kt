/*
 * Exposes the navigation actions available from the statistics detail screen. Each one forwards
 * its arguments unchanged to the matching NavGraphDirections factory and returns the NavDirections
 * it builds. None of them holds state or checks its input, so the accepted nullability and
 * argument order are whatever the NavGraphDirections counterparts accept. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.quamerel.app.ui.home.statistics.detail

import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class StatisticsDetailFragmentDirections private constructor() {
    companion object {
        fun navToConnectSensorsFragment(
            StringTrainingId: String?,
            StringOrigin: String?,
            StringSession: SessionData,
            isShareable: Boolean,
            StringLiveSessionInfo: LiveSessionInfo,
            StringSensorsStateDisplayUi: UIDisplayType
        ): NavDirections {
            // Training id and origin may be null here, unlike in StatisticsDetailFragmentArgs, and
            // all six arguments are passed in the order they are declared.
            return NavGraphDirections.navToConnectSensorsFragment(StringTrainingId, StringOrigin, StringSession, isShareable, StringLiveSessionInfo, StringSensorsStateDisplayUi)
        }

        fun navToHome(): NavDirections {
            return NavGraphDirections.navToHome()
        }

        fun navToLogin(fromSplash: Boolean): NavDirections {
            return NavGraphDirections.navToLogin(fromSplash)
        }

        fun navToSelectProfile(shouldShowClose: Boolean, shouldRedirectOnSuccessfulProfileSelection: Boolean): NavDirections {
            return NavGraphDirections.navToSelectProfile(shouldShowClose, shouldRedirectOnSuccessfulProfileSelection)
        }

        fun navToPremium(): NavDirections {
            return NavGraphDirections.navToPremium()
        }

        fun navToCreateProfileFragment(fromLogin: Boolean): NavDirections {
            return NavGraphDirections.navToCreateProfileFragment(fromLogin)
        }

        /**
         * The argument order differs from navToConnectSensorsFragment: here the display type comes
         * before the live session info, so the two must not be swapped by analogy.
         */
        fun navToSessionFreeFragment(profile: Profile, StringSensorsStateDisplayUi: UIDisplayType, StringLiveSessionInfo: LiveSessionInfo, user: User, StringFromWhichScreen: String): NavDirections {
            return NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)
        }

        fun openDialog(data: DialogData): NavDirections {
            return NavGraphDirections.openDialog(data)
        }
    }
}
