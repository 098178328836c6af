/*
 * Resolves a HeartRateSensorManager from the Koin container reached through the given component,
 * with an optional qualifier and parameters.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentHeartRateSensorManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<HeartRateSensorManager> {
  /**
   * Each call asks Koin anew, so whether the instance is shared depends on how the type is
   * registered there.
   */
  override operator fun invoke(): HeartRateSensorManager = callbacks.getKoin().`get`(
      com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager::class, qualifier, parameters)
}
