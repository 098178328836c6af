/*
 * Supplies a StatisticsViewModel by looking it up in the Koin root scope reached from the given
 * component. The stored qualifier and parameters are passed along on each invoke call. Each call
 * performs a new lookup.
 */
package com.quamerel.app.ui.home.statistics

import android.content.ComponentCallbacks
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StatisticsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<StatisticsViewModel> {

    override fun invoke(): StatisticsViewModel = callbacks.getKoin().scopeRegistry.rootScope.get(
        clazz = StatisticsViewModel::class,
        qualifier = qualifier,
        parameters = function
    )
}
