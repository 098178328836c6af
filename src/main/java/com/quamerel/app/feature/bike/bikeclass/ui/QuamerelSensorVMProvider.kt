package com.quamerel.app.feature.bike.bikeclass.ui

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class QuamerelSensorVMProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<QuamerelSensorVM> {
    /**
     * Every call goes through the root scope, not this fragment's scope; fails when QuamerelSensorVM
     * has no definition or the parameters don't match.
     */
    override fun invoke(): QuamerelSensorVM {
        return callbacks.getKoin().get(
            QuamerelSensorVM::class,
            qualifier,
            parameters
        )
    }
}
