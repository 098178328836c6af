/*
 * Supplies a Koin ViewModelOwner in which the same fragment serves as the view model store owner
 * and as the saved-state registry owner.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerLambda5(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() : ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }


}
