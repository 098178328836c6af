/*
 * Wraps the prerecorded treadmill layout's bind call as a view-to-binding function, for callers
 * that take such a function.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.view.View
import app.quamerel.com.quamerel.databinding.FragmentTreadmillPrerecordedBinding

internal object TreadmillSessionFragmentBinder : Function1<View, FragmentTreadmillPrerecordedBinding> {
  override operator fun invoke(p1: View): FragmentTreadmillPrerecordedBinding =
      FragmentTreadmillPrerecordedBinding.bind(p1)
}
