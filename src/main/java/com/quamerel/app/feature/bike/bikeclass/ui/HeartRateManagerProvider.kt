/*
 * Fetches a HeartRateManager from Koin's root scope on each invoke, using the component callbacks
 * only as a way to reach Koin.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.content.ComponentCallbacks
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HeartRateManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): Function0<HeartRateManager> {
    override fun invoke(): HeartRateManager {
        // Fails if no definition matches both the class and the qualifier.
        return callbacks.getKoin().get(HeartRateManager::class, qualifier, parameters)
    }
}
