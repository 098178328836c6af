/*
 * Wraps the fragment as the ViewModelStore owner and saved-state owner, so resolved ViewModels end
 * with this fragment.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider3(private val fragment: Fragment): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(fragment, fragment)
    }
}
