/*
 * Builds a Koin view model owner using the fragment as both the store owner and the saved-state
 * registry owner.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class TreadmillSessionFragmentViewModelOwner(
  private val fragment: Fragment,
) : Function0<ViewModelOwner> {
  override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment,
      fragment)
}
