/*
 * Zero-argument function object that looks up SubscriptionManager in Koin's root scope each time
 * it is invoked, passing the qualifier and parameters fixed when it was built.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.storage.SubscriptionManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySubscriptionManagerInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<SubscriptionManager>(0),
    Function0<SubscriptionManager> {
    override fun invoke(): SubscriptionManager {
        // A null qualifier selects the unqualified SubscriptionManager definition, and null
        // parameters mean none are passed.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            SubscriptionManager::class,
            qualifier,
            function
        )
    }

}
