/*
 * Builds a Koin ViewModelOwner from the fragment when invoked, using the fragment as both its view
 * model store and its saved-state registry owner.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerLambda1(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() : ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }


}
