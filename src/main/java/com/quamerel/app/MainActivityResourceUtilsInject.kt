/*
 * Zero-argument function object that resolves ResourceUtils from Koin's root scope each time it is
 * invoked, with the qualifier and parameters given at construction.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.utils.ResourceUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityResourceUtilsInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<ResourceUtils>(0),
    Function0<ResourceUtils> {
    override fun invoke(): ResourceUtils {
        // Koin comes from the ComponentCallbacks holder; null qualifier and parameters select the
        // plain definition with no arguments.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            ResourceUtils::class,
            qualifier,
            function
        )
    }

}
