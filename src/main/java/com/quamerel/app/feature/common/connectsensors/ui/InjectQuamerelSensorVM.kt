package com.quamerel.app.feature.common.connectsensors.ui

import android.content.ComponentCallbacks

import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class:          InjectQuamerelSensorVM
 * Description:    This class is the responsible of creating an instance to QuamerelSensorVM using koin
 * . */
class InjectQuamerelSensorVM(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<QuamerelSensorVM> {
    /**
     * Looked up in Koin's root scope on each invoke. A missing definition makes Koin throw, so
     * QuamerelSensorVM must be declared there.
     */
    override fun invoke(): QuamerelSensorVM = callbacks.getKoin().get<QuamerelSensorVM>(
        clazz = QuamerelSensorVM::class,
        qualifier = qualifier,
        parameters = function
    )
}
