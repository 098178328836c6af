/*
 * Supplies a Koin ViewModelOwner that uses the fragment as both the ViewModel store owner and the
 * saved-state owner.
 */
package com.quamerel.app.feature.common.infosession.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class InfoSessionViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(this.fragment, this.fragment)
    }
}
