/*
 * Fetches BoxingSensorsManager from Koin when invoked, so a component can hold this as a deferred
 * lookup and resolve it only when first needed. The qualifier and parameter function are passed
 * through unchanged.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.content.ComponentCallbacks

import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class:       InjectBoxingSensorsManager
 * Description: This class is the responsible of creating an instance to BoxingSensorsManager using koin.
 * . */
class InjectBoxingSensorsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<BoxingSensorsManager> {
    /**
     * Koin is reached through the callbacks' component; a single definition returns the shared
     * instance, a factory builds a new one, and no matching definition makes Koin throw.
     */
    override fun invoke(): BoxingSensorsManager = callbacks.getKoin().get<BoxingSensorsManager>(
        clazz = BoxingSensorsManager::class,
        qualifier = qualifier,
        parameters = function
    )
}
