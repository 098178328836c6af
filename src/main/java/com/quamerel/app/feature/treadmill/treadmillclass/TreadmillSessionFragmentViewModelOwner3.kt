/*
 * Ties resolved view models to the fragment's own ViewModelStore, with the fragment also supplying
 * the saved-state registry.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class TreadmillSessionFragmentViewModelOwner3(
  private val fragment: Fragment,
) : Function0<ViewModelOwner> {
  override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment,
      fragment)
}
