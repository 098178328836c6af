/*
 * Provides a TimerManager from Koin on each invoke, resolved against the root scope reached
 * through the component callbacks.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.content.ComponentCallbacks
import com.common.streaming.videostreaming.TimerManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimerManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): Function0<TimerManager> {
    override fun invoke(): TimerManager {
        // A null qualifier selects the unqualified definition of TimerManager.
        return callbacks.getKoin().get(TimerManager::class, qualifier, parameters)
    }
}
