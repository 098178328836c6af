/*
 * Scopes view models to this fragment itself, its ViewModelStore holding them and its saved-state
 * registry backing them.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class TreadmillSessionFragmentViewModelOwner2(
  private val fragment: Fragment,
) : Function0<ViewModelOwner> {
  override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment,
      fragment)
}
