/*
 * Registers one shared PunchInference in Koin, built once from the Android context's assets.
 */
package com.example.punchdetection.tensorflow

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val tensorFlowModule = module {
    single {
        PunchInference(androidContext().assets)
    }
}
