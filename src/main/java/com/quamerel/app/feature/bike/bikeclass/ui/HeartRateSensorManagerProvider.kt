/*
 * Looks up a HeartRateSensorManager in Koin on each invoke, through the component's Koin instance.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HeartRateSensorManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<HeartRateSensorManager> {
    override fun invoke(): HeartRateSensorManager {
        // The Koin definition decides whether each call yields a new object or the same one, and a
        // missing definition makes the call fail.
        return callbacks.getKoin().get(
            HeartRateSensorManager::class,
            qualifier,
            parameters
        )
    }
}
