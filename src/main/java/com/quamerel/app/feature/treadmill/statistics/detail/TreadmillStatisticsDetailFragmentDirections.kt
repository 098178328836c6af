/*
 * Exposes the navigation graph's global actions under this class. Each function forwards its
 * arguments, unchanged and in order, to the NavGraphDirections function of the same name and
 * returns its result. The private constructor leaves the companion object as the only way in.
 */
package com.quamerel.app.feature.treadmill.statistics.detail

import app.quamerel.com.quamerel.NavGraphDirections

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class TreadmillStatisticsDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments pass through by position, so the two nullable strings and the flag must be
         * given in the order NavGraphDirections expects, since the names here don't constrain it.
         */
        fun navToConnectSensorsFragment(firstString: String?, secondString: String?, StringSession: SessionData, flag: Boolean, StringLiveSessionInfo: LiveSessionInfo, StringSensorsStateDisplayUi: UIDisplayType) = NavGraphDirections.navToConnectSensorsFragment(firstString, secondString, StringSession, flag, StringLiveSessionInfo, StringSensorsStateDisplayUi)

        fun navToHome() = NavGraphDirections.navToHome()

        fun navToLogin(flag: Boolean) = NavGraphDirections.navToLogin(flag)

        fun navToSelectProfile(firstFlag: Boolean, secondFlag: Boolean) = NavGraphDirections.navToSelectProfile(firstFlag, secondFlag)

        fun navToPremium() = NavGraphDirections.navToPremium()

        fun navToCreateProfileFragment(flag: Boolean) = NavGraphDirections.navToCreateProfileFragment(flag)

        /**
         * Here UIDisplayType comes before LiveSessionInfo, the reverse of the order in
         * navToConnectSensorsFragment.
         */
        fun navToSessionFreeFragment(profile: Profile, StringSensorsStateDisplayUi: UIDisplayType, StringLiveSessionInfo: LiveSessionInfo, user: User, StringFromWhichScreen: String) = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)

        fun openDialog(data: DialogData) = NavGraphDirections.openDialog(data)

    }
}
