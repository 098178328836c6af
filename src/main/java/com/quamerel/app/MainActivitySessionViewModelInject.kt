/*
 * Zero-argument function object that fetches a SessionViewModel from Koin's root scope whenever
 * invoked, applying the stored qualifier and parameters.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.app.ui.SessionViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySessionViewModelInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<SessionViewModel>(0),
    Function0<SessionViewModel> {
    override fun invoke(): SessionViewModel {
        // Resolution goes through the root scope's get, so the instance returned depends on how
        // SessionViewModel is defined in the loaded modules.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SessionViewModel::class,
            qualifier,
            function
        )
    }

}
