/*
 * Holds one required Boolean navigation argument and converts it to and from a Bundle under the
 * literal key "@string/from_login".
 */
package com.quamerel.app.feature.common.login.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val StringFromLogin: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("@string/from_login", this.StringFromLogin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      val __StringFromLogin : Boolean
      // The key check is needed because getBoolean alone returns false for a missing key, which
      // would hide an absent argument.
      if(bundle.containsKey("@string/from_login")) {
        __StringFromLogin = bundle.getBoolean("@string/from_login")
      } else {
        throw IllegalArgumentException("Required argument \"@string/from_login\" is missing and does not have an android:defaultValue")
      }
      return LoginFragmentArgs(__StringFromLogin)
    }
  }
}
