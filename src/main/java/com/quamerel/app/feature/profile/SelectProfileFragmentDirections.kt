/*
 * Builds the NavDirections objects the select-profile screen uses to navigate, each pairing an
 * action id with a Bundle of arguments for the receiving screen. Three private data classes hold
 * the values for the local actions that carry arguments, and each builds its Bundle only when
 * getArguments is called. The home action carries no values and uses ActionOnlyNavDirections. The
 * other companion methods pass their arguments unchanged to NavGraphDirections, so the graph-wide
 * routes can also be reached through this screen's directions, and the private constructor leaves
 * the class as a holder for its companion factories.
 */
package com.quamerel.app.feature.profile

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

class SelectProfileFragmentDirections private constructor() {
    /**
     * As data classes, two instances with equal values compare equal. The flag is written under
     * the same literal key that SelectProfileFragmentArgs uses for its from-login value.
     */
    private data class ActionSelectProfileFragmentToLoginFragment(val StringFromLogin: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectProfileFragment_to_LoginFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("@string/from_login", this.StringFromLogin)
                return result
            }
    }

    private data class ActionSelectProfileFragmentToProfileFragment(val StringEditMode: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectProfileFragment_to_profileFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("@string/edit_mode", this.StringEditMode)
                return result
            }
    }

    private data class ActionSelectProfileFragmentToInfoSessionFragment(val StringSessionId: String, val StringSessionData: SessionData, val StringResume: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectProfileFragment_to_infoSessionFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("@string/session_id", this.StringSessionId)
                // Parcelable is tested before Serializable, so a SessionData implementing both is
                // stored with putParcelable, and the receiver has to read it back with the
                // matching getter.
                if (Parcelable::class.java.isAssignableFrom(SessionData::class.java)) {
                    result.putParcelable("@string/session_data", this.StringSessionData as Parcelable)
                } else {
                    // If SessionData implements neither interface, it cannot go into the Bundle,
                    // so the failure comes when the arguments are built rather than when the
                    // directions object is created.
                    if (!Serializable::class.java.isAssignableFrom(SessionData::class.java)) {
                        throw UnsupportedOperationException(SessionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("@string/session_data", this.StringSessionData as Serializable)
                }

                result.putBoolean("@string/resume", this.StringResume)
                return result
            }
    }

    companion object {
        /**
         * This route carries only the action id, so no argument class is needed.
         */
        fun actionSelectProfileFragmentToHomeFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_selectProfileFragment_to_homeFragment)
        }

        /**
         * Each factory returns the NavDirections interface, which keeps the private data classes
         * hidden from callers.
         */
        fun actionSelectProfileFragmentToLoginFragment(StringFromLogin: Boolean): NavDirections {
            return ActionSelectProfileFragmentToLoginFragment(StringFromLogin)
        }

        fun actionSelectProfileFragmentToProfileFragment(StringEditMode: Boolean): NavDirections {
            return ActionSelectProfileFragmentToProfileFragment(StringEditMode)
        }

        fun actionSelectProfileFragmentToInfoSessionFragment(StringSessionId: String, StringSessionData: SessionData, StringResume: Boolean): NavDirections {
            return ActionSelectProfileFragmentToInfoSessionFragment(StringSessionId, StringSessionData, StringResume)
        }

        /**
         * sessionId and sessionName may be null, and all six values are forwarded in the same
         * order.
         */
        fun navToConnectSensorsFragment(sessionId: String?, sessionName: String?, StringSession: SessionData, shouldAddUserToSession: Boolean, StringLiveSessionInfo: LiveSessionInfo, StringSensorsStateDisplayUi: UIDisplayType): NavDirections {
            return NavGraphDirections.navToConnectSensorsFragment(sessionId, sessionName, StringSession, shouldAddUserToSession, StringLiveSessionInfo, StringSensorsStateDisplayUi)
        }

        fun navToHome(): NavDirections {
            return NavGraphDirections.navToHome()
        }

        fun navToLogin(fromLogin: Boolean): NavDirections {
            return NavGraphDirections.navToLogin(fromLogin)
        }

        /**
         * Returns to the select-profile screen with the same two flags that
         * SelectProfileFragmentArgs carries.
         */
        fun navToSelectProfile(fromLogin: Boolean, fromEdition: Boolean): NavDirections {
            return NavGraphDirections.navToSelectProfile(fromLogin, fromEdition)
        }

        fun navToPremium(): NavDirections {
            return NavGraphDirections.navToPremium()
        }

        fun navToCreateProfileFragment(editMode: Boolean): NavDirections {
            return NavGraphDirections.navToCreateProfileFragment(editMode)
        }

        fun navToSessionFreeFragment(profile: Profile, StringSensorsStateDisplayUi: UIDisplayType, StringLiveSessionInfo: LiveSessionInfo, user: User, StringFromWhichScreen: String): NavDirections {
            return NavGraphDirections.navToSessionFreeFragment(profile, StringSensorsStateDisplayUi, StringLiveSessionInfo, user, StringFromWhichScreen)
        }

        fun openDialog(data: DialogData): NavDirections {
            return NavGraphDirections.openDialog(data)
        }
    }
}
