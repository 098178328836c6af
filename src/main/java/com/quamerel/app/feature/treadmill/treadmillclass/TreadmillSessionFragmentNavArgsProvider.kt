/*
 * Hands back the fragment's argument bundle, failing fast when none was set.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class TreadmillSessionFragmentNavArgsProvider(
  private val fragment: Fragment,
) : Function0<Bundle> {
  override operator fun invoke(): Bundle {
    val result = fragment.getArguments()
    if (result != null) {
      return result
    } else {
      // A fragment opened without arguments fails here, with the fragment itself named in the
      // message.
      throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
  }
}
