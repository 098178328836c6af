/*
 * Builds the NavDirections values that the treadmill session screen navigates with. Two private
 * data classes hold the arguments for their own actions and pack them into a Bundle only when
 * getArguments is called, choosing putParcelable or putSerializable by checking the declared
 * classes SessionData and LiveSessionInfo. The companion object is the only way to get these
 * directions. Its other functions hand their arguments straight to NavGraphDirections, and the one
 * that takes no arguments wraps an action id in ActionOnlyNavDirections.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import android.os.Parcelable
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
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; callers reach everything through
 * the companion functions.
 */
class TreadmillSessionFragmentDirections private constructor() {
    /**
     * As a data class, two instances built from equal arguments compare equal, and it is only
     * exposed as the NavDirections interface.
     */
    private data class ActionTreadmillSessionToResumeSessionFragment(
        val StringSessionData: SessionData,
        val StringSessionId: String,
        val profileId: String,
        val StringLiveSessionInfo: LiveSessionInfo?
    ) : NavDirections {
        override fun getActionId() = R.id.action_treadmill_session_to_resumeSessionFragment

        override
        fun getArguments(): Bundle {
            // Keys are plain literal strings, so "@string/session_id" is stored with exactly that
            // text and is not looked up in resources; the receiving side must read the same
            // literal.
            val result = Bundle()
            // The check runs against the declared class SessionData, not the runtime object, so
            // the same branch is taken on every call; if SessionData implemented neither
            // interface, every call would throw.
            if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
                result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
                result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
            } else {
                throw UnsupportedOperationException(SessionData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("@string/session_id", this.StringSessionId)
            // For example, a profileId of "p1" is stored under "profile_id", which is the one key
            // here without the "@string/" prefix.
            result.putString("profile_id", this.profileId)
            // StringLiveSessionInfo may be null. The nullable cast lets null through, so the
            // Bundle still holds the key, with a null value, rather than leaving it out.
            if (Parcelable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
                result.putParcelable("@string/live_session_info",
                        this.StringLiveSessionInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LiveSessionInfo::class.java)) {
                result.putSerializable("@string/live_session_info",
                        this.StringLiveSessionInfo as Serializable?)
            } else {
                throw UnsupportedOperationException(LiveSessionInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionTreadmillToInfoSessionFragment(
        val StringSessionId: String,
        val StringSessionData: SessionData,
        val StringResume: Boolean
    ) : NavDirections {
        override fun getActionId() = R.id.action_treadmill_to_infoSessionFragment

        override
        fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("@string/session_id", this.StringSessionId)
            if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
                result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
                result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
            } else {
                throw UnsupportedOperationException(SessionData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The flag is stored as a primitive, so any Bundle built here always contains it.
            result.putBoolean("@string/resume", this.StringResume)
            return result
        }
    }

    companion object {
        fun actionTreadmillSessionToResumeSessionFragment(
            StringSessionData: SessionData,
            StringSessionId: String,
            profileId: String,
            StringLiveSessionInfo: LiveSessionInfo?
        ): NavDirections =
            ActionTreadmillSessionToResumeSessionFragment(StringSessionData, StringSessionId, profileId,
                    StringLiveSessionInfo)

        /**
         * This function takes the session id before the session data, the reverse of
         * actionTreadmillSessionToResumeSessionFragment, so callers must keep the argument order
         * straight.
         */
        fun actionTreadmillToInfoSessionFragment(
            StringSessionId: String,
            StringSessionData: SessionData,
            StringResume: Boolean
        ): NavDirections =
            ActionTreadmillToInfoSessionFragment(StringSessionId, StringSessionData, StringResume)

        /**
         * No arguments are carried, so ActionOnlyNavDirections, whose argument Bundle is empty, is
         * enough.
         */
        fun actionTreadmillToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_treadmill_to_homeFragment)

        /**
         * All six arguments go to NavGraphDirections unchanged and in the same order. sessionId
         * and profileId may be null here, but the session data and live session info may not.
         */
        fun navToConnectSensorsFragment(
            sessionId: String?,
            profileId: String?,
            StringSession: SessionData,
            resume: Boolean,
            StringLiveSessionInfo: LiveSessionInfo,
            StringSensorsStateDisplayUi: UIDisplayType
        ): NavDirections = NavGraphDirections.navToConnectSensorsFragment(sessionId, profileId, StringSession,
                resume, StringLiveSessionInfo, StringSensorsStateDisplayUi)

        fun navToHome(): NavDirections = NavGraphDirections.navToHome()

        /**
         * Like the functions after it, this one returns whatever NavGraphDirections builds from
         * the given arguments, adding nothing of its own.
         */
        fun navToLogin(loginFlag: Boolean): NavDirections = NavGraphDirections.navToLogin(loginFlag)

        fun navToSelectProfile(firstFlag: Boolean, secondFlag: Boolean): NavDirections =
            NavGraphDirections.navToSelectProfile(firstFlag, secondFlag)

        fun navToPremium(): NavDirections = NavGraphDirections.navToPremium()

        fun navToCreateProfileFragment(createFlag: Boolean): NavDirections =
            NavGraphDirections.navToCreateProfileFragment(createFlag)

        fun navToSessionFreeFragment(
            profile: Profile,
            StringSensorsStateDisplayUi: UIDisplayType,
            StringLiveSessionInfo: LiveSessionInfo,
            user: User,
            StringFromWhichScreen: String
        ): NavDirections = NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi,
                StringLiveSessionInfo, user, StringFromWhichScreen)

        fun openDialog(data: DialogData): NavDirections = NavGraphDirections.openDialog(data)
    }
}
