/*
 * Provides a TimerManager by resolving it from Koin through the given component, with an optional
 * qualifier and parameters.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.content.ComponentCallbacks
import com.common.streaming.videostreaming.TimerManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentTimerManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<TimerManager> {
  /**
   * The lookup is by class, so it needs a TimerManager definition registered in Koin, or the call
   * throws.
   */
  override operator fun invoke(): TimerManager = callbacks.getKoin().`get`(
      com.common.streaming.videostreaming.TimerManager::class, qualifier, parameters)
}
