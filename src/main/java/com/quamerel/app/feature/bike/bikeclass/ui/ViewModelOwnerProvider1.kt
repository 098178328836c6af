/*
 * Uses the fragment as both store owner and saved-state owner, so ViewModels are scoped to that
 * fragment alone.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider1(private val fragment: Fragment): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(fragment, fragment)
    }
}
