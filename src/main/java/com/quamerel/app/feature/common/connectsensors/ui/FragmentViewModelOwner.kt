/*
 * Builds a Koin ViewModelOwner from a fragment each time it is invoked.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwner(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The same fragment serves as both store owner and saved-state owner.
        return ViewModelOwner.from(fragment, fragment)
    }

}
