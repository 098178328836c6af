/*
 * Resolves HeartRateSensorManager through Koin when invoked, letting a caller defer the lookup
 * until the manager is first used. The stored qualifier and parameter function shape every
 * resolution.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.content.ComponentCallbacks

import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class:          InjectHeartRateSensorManager
 * Description:    This class is the responsible of creating an instance to HeartRateSensorManager using koin
 * . */
class InjectHeartRateSensorManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<HeartRateSensorManager> {
    /**
     * Each call asks the container again, so the same object comes back only if the definition is
     * declared as a single; an undeclared type makes Koin throw.
     */
    override fun invoke(): HeartRateSensorManager = callbacks.getKoin().get<HeartRateSensorManager>(
        clazz = HeartRateSensorManager::class,
        qualifier = qualifier,
        parameters = function
    )
}
