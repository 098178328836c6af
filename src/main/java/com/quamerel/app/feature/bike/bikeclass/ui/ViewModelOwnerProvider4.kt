/*
 * Gives Koin a ViewModelOwner backed twice by the fragment, keeping ViewModels in the fragment's
 * own store.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider4(private val fragment: Fragment): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(fragment, fragment)
    }
}
