/*
 * Builds the NavDirections objects that the profile screen hands to navigation. Actions specific
 * to this screen are created here, while graph-wide destinations are forwarded unchanged to
 * NavGraphDirections. The class cannot be instantiated, and every factory lives on the companion
 * object. Only the select-profile action carries arguments built in this file; the home and terms
 * actions hold just an action id.
 */
package com.quamerel.app.feature.profile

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

class ProfileFragmentDirections private constructor() {
    /**
     * Pairs the select-profile action id with its two flags. Because it is a data class, two
     * instances with equal flags compare equal.
     */
    private data class ActionProfileFragmentToSelectProfileFragment(
        val StringFromLogin: Boolean,
        val StringFromEdition: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_profileFragment_to_selectProfileFragment

        /**
         * These keys must match the ones the destination reads. A fresh Bundle is built on every
         * call, so changing one result does not affect later calls.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("@string/from_login", this.StringFromLogin)
            bundle.putBoolean("@string/from_edition", this.StringFromEdition)
            return bundle
        }
    }

    companion object {
        fun actionProfileFragmentToSelectProfileFragment(fromLogin: Boolean, fromEdition: Boolean): NavDirections =
            ActionProfileFragmentToSelectProfileFragment(fromLogin, fromEdition)

        /**
         * ActionOnlyNavDirections supplies an empty argument Bundle, so these destinations receive
         * nothing from here.
         */
        fun actionProfileFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_homeFragment)

        fun actionProfileFragmentToTermsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_termsFragment)

        /**
         * From here to the end, each function passes its arguments to NavGraphDirections unchanged
         * and in the same order, so their meaning is defined there.
         */
        fun openDialog(data: DialogData): NavDirections =
            NavGraphDirections.openDialog(data)

        fun navToConnectSensorsFragment(
            sessionName: String?,
            sessionNote: String?,
            StringSession: SessionData,
            isLive: Boolean,
            StringLiveSessionInfo: LiveSessionInfo,
            StringSensorsStateDisplayUi: UIDisplayType
        ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(
            sessionName,
            sessionNote,
            StringSession,
            isLive,
            StringLiveSessionInfo,
            StringSensorsStateDisplayUi
        )

        fun navToCreateProfileFragment(isFromLogin: Boolean): NavDirections =
            NavGraphDirections.navToCreateProfileFragment(isFromLogin)

        fun navToHome(): NavDirections =
            NavGraphDirections.navToHome()

        fun navToLogin(isFromLogin: Boolean): NavDirections =
            NavGraphDirections.navToLogin(isFromLogin)

        fun navToPremium(): NavDirections =
            NavGraphDirections.navToPremium()

        /**
         * Takes the same flags as actionProfileFragmentToSelectProfileFragment, but it goes
         * through the graph-level action instead of this fragment's own action id.
         */
        fun navToSelectProfile(fromLogin: Boolean, fromEdition: Boolean): NavDirections =
            NavGraphDirections.navToSelectProfile(fromLogin, fromEdition)

        fun navToSessionFreeFragment(
            profile: Profile,
            StringSensorsStateDisplayUi: UIDisplayType,
            StringLiveSessionInfo: LiveSessionInfo,
            user: User,
            StringFromWhichScreen: String
        ): NavDirections = NavGraphDirections.navToSessionFreeFragment(
            profile,
            StringSensorsStateDisplayUi,
            StringLiveSessionInfo,
            user,
            StringFromWhichScreen
        )
    }
}
