/*
 * When invoked, wraps the fragment in a Koin ViewModelOwner, using it for both the view model
 * store and saved state, so view models live as long as the fragment.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerLambda3(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() : ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }


}
