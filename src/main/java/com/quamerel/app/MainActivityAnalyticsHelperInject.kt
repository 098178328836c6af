/*
 * Supplies an AnalyticsHelper on demand as a zero-argument function object. Each invoke call
 * resolves the helper again from Koin's root scope, using the qualifier and parameters fixed at
 * construction.
 */
package com.quamerel.app

import android.content.ComponentCallbacks
import com.quamerel.app.common.AnalyticsHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityAnalyticsHelperInject(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Lambda<AnalyticsHelper>(0),
    Function0<AnalyticsHelper> {
    /**
     * Reaches Koin through the ComponentCallbacks holder, then asks the root scope for
     * AnalyticsHelper; a null qualifier selects the unqualified definition, and null parameters
     * pass none.
     */
    override fun invoke(): AnalyticsHelper {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            AnalyticsHelper::class,
            qualifier,
            function
        )
    }

}
