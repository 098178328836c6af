/*
 * Builds a ViewModelOwner in which the fragment serves as both store and saved-state owner, tying
 * ViewModels to it.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider2(private val fragment: Fragment): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(fragment, fragment)
    }
}
