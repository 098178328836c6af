/*
 * Produces a Koin ViewModelOwner from the fragment when invoked; the fragment provides both the
 * view model store and the saved-state registry.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerLambda7(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() : ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }


}
