/*
 * Zero-argument function object that resolves SportManager from Koin's root scope on every invoke,
 * with the qualifier and parameters supplied at construction.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.storage.SportManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySportManagerInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<SportManager>(0),
    Function0<SportManager> {
    override fun invoke(): SportManager {
        // Koin is reached via the ComponentCallbacks holder; null qualifier and parameters request
        // the default definition with no arguments.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SportManager::class,
            qualifier,
            function
        )
    }

}
