/*
 * Looks up a QuamerelSensorVM in the Koin container of the given component, using the optional
 * qualifier and parameter factory it was built with.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentQuamerelSensorVMProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<QuamerelSensorVM> {
  /**
   * Nothing is cached here; each invoke repeats the Koin lookup.
   */
  override operator fun invoke(): QuamerelSensorVM = callbacks.getKoin().`get`(
      com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM::class, qualifier, parameters)
}
