/*
 * Registers the sensor data source, managers and view models as Koin singletons, each built on
 * first request with the application context.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val connectSensorsModule = module {
    single { SuntoSensorDataSource(androidApplication()) }
    single { BoxingSensorsManager(androidApplication()) }
    // Each get() resolves a dependency by its constructor parameter's type, so a missing binding
    // fails only when this singleton is first requested.
    single { QuamerelSensorVM(androidApplication(), get(), get(), get()) }
    single { HeartRateSensorManager(androidApplication()) }
    single { SharedSensorsViewModel(get(), get()) }
}
