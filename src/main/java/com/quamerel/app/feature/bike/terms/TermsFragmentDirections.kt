/*
 * Builds NavDirections for the navigation actions reachable from the terms screen. Each function
 * forwards its arguments unchanged to the matching NavGraphDirections factory. The class holds no
 * state and never navigates itself; the caller does that with the returned object.
 */
package com.quamerel.app.feature.bike.terms

import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User

class TermsFragmentDirections private constructor() {
  companion object {
    /**
     * The meeting and profile ids may be null and are passed on as they are; all the other
     * arguments must be non-null.
     */
    fun navToConnectSensorsFragment(
        meetingId: String?,
        profileId: String?,
        StringSession: SessionData,
        needTags: Boolean,
        StringLiveSessionInfo: LiveSessionInfo,
        StringSensorsStateDisplayUi: UIDisplayType,
    ): NavDirections =
        NavGraphDirections.navToConnectSensorsFragment(meetingId, profileId, StringSession, needTags,
            StringLiveSessionInfo, StringSensorsStateDisplayUi)

    fun navToHome(): NavDirections = NavGraphDirections.navToHome()

    fun navToLogin(clearStack: Boolean): NavDirections = NavGraphDirections.navToLogin(clearStack)

    /**
     * Both parameters are Boolean, so swapping needUpdate and gotToCreate at a call site still
     * compiles but changes behaviour.
     */
    fun navToSelectProfile(
        needUpdate: Boolean,
        gotToCreate: Boolean,
    ): NavDirections = NavGraphDirections.navToSelectProfile(needUpdate, gotToCreate)

    fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

    fun navToCreateProfileFragment(allowToSwitchProfile: Boolean): NavDirections =
        NavGraphDirections.navToCreateProfileFragment(allowToSwitchProfile)

    /**
     * The display type comes before the live session info here, which is the reverse of
     * navToConnectSensorsFragment. Their types differ, so a mix-up fails to compile.
     */
    fun navToSessionFreeFragment(
        profile: Profile,
        StringSensorsStateDisplayUi: UIDisplayType,
        StringLiveSessionInfo: LiveSessionInfo,
        user: User,
        StringFromWhichScreen: String,
    ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
        StringLiveSessionInfo, user, StringFromWhichScreen)

    fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
  }
}
