/*
 * Gets a SharedSensorsViewModel from Koin's root scope when invoked rather than from a
 * ViewModelStore, so its lifetime follows the Koin definition and no fragment's store.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SharedSensorsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SharedSensorsViewModel> {
    override fun invoke(): SharedSensorsViewModel {
        // The qualifier picks among several definitions of the class, and the parameters, if
        // given, go to its constructor.
        return callbacks.getKoin().get(
            SharedSensorsViewModel::class,
            qualifier,
            parameters
        )
    }
}
