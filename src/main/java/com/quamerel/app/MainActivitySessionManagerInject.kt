/*
 * Zero-argument function object that resolves SessionManager from Koin's root scope on each
 * invoke, using the qualifier and parameters it was built with.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.storage.SessionManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySessionManagerInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<SessionManager>(0),
    Function0<SessionManager> {
    override fun invoke(): SessionManager {
        // Koin is found through the ComponentCallbacks holder; a null qualifier picks the
        // unqualified SessionManager definition.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SessionManager::class,
            qualifier,
            function
        )
    }

}
