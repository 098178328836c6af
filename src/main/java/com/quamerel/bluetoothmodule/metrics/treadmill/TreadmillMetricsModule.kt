package com.quamerel.bluetoothmodule.metrics.treadmill

import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.bluetoothmodule.metrics.TimeHelperUtils

import org.koin.dsl.module

val treadmillMetricsModule = module {

    // Computation class
    factory {
        // get() resolves the TreadmillMetrics factory, so each computation object starts with its
        // own fresh metrics.
        TreadmillComputations(get())
    }

    // Metrics model class
    factory {
        TreadmillMetrics()
    }

    // Time Helper Utils Class
    factory {
        TimeHelperUtils()
    }

    // Heart Rate Manager Class
    factory {
        HeartRateManager()
    }
}
