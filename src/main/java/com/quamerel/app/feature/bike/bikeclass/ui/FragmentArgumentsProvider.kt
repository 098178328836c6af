/*
 * Returns the fragment's arguments Bundle and fails fast when none were set.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): Function0<Bundle> {
    override fun invoke(): Bundle {
        // The thrown IllegalStateException names the fragment in its message.
        return fragment.getArguments() ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
