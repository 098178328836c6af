/*
 * Fetches a QuamerelSensorVM from the Koin container reached through the given component, with the
 * optional qualifier and parameters. It uses a plain Koin get, not a ViewModel lookup.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.content.ComponentCallbacks
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class QuamerelSensorVMProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> QuamerelSensorVM {

    override fun invoke(): QuamerelSensorVM {
        return callbacks.getKoin().get(QuamerelSensorVM::class, qualifier, parameters)
    }
}
