/*
 * Fetches a SharedSensorsViewModel straight from Koin rather than through a ViewModelStore, so its
 * lifetime follows its Koin definition, not the fragment.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentSharedSensorsViewModelProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<SharedSensorsViewModel> {
  /**
   * The parameters function, if any, is passed to Koin uncalled, and the qualifier may be null.
   */
  override operator fun invoke(): SharedSensorsViewModel = callbacks.getKoin().`get`(
      com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel::class, qualifier, parameters)
}
