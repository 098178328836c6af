/*
 * Retrieves SharedSensorsViewModel from Koin on demand, keeping the lookup deferred until invoke
 * runs. The qualifier and the optional parameter function given at construction are passed to
 * every lookup.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.content.ComponentCallbacks

import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class:          InjectSharedSensorsViewModel
 * Description: This class is the responsible of creating an instance to SharedSensorsViewModel using Koin
 * . */
class InjectSharedSensorsViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<SharedSensorsViewModel> {
    /**
     * The qualifier chooses among several SharedSensorsViewModel definitions; the function, when
     * not null, is evaluated by Koin to supply the definition's parameters.
     */
    override fun invoke(): SharedSensorsViewModel = callbacks.getKoin().get<SharedSensorsViewModel>(
        clazz = SharedSensorsViewModel::class,
        qualifier = qualifier,
        parameters = function
    )
}
