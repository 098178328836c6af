/*
 * Zero-argument function object that yields a Navigator, fetching it from Koin's root scope on
 * every invoke with the stored qualifier and parameters.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.app.ui.base.navigation.Navigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityNavigatorInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<Navigator>(0),
    Function0<Navigator> {
    override fun invoke(): Navigator {
        // Koin is reached through the ComponentCallbacks holder; a null qualifier means the
        // unqualified Navigator definition.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            Navigator::class,
            qualifier,
            function
        )
    }

}
