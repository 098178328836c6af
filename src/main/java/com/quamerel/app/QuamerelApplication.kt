/*
 * Sets up the process when the application is created: it forces light mode, plants a debug log
 * tree when allowed, starts Koin with every feature, storage and network module, and finally hands
 * the application context to the Bluetooth connection manager. All of the injection helpers that
 * resolve from Koin's root scope depend on startKoin having run here first.
 */
package com.quamerel.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.common.network.di.retrofitBaseModule
import com.common.streaming.videostreaming.videoStreamingModule
import com.example.punchdetection.tensorflow.tensorFlowModule
import com.quamerel.app.common.navigationModule
import com.quamerel.app.di.preferencesModule
import com.quamerel.app.di.viewmodelsModule
import com.quamerel.app.feature.bike.bikeclass.di.smartBikeClassModule
import com.quamerel.app.feature.boxing.boxingModule
import com.quamerel.app.feature.calendar.calendarModule
import com.quamerel.app.feature.common.connectsensors.ui.connectSensorsModule
import com.quamerel.app.feature.common.devices.devicesModule
import com.quamerel.app.feature.common.filter.di.filterModule
import com.quamerel.app.feature.common.login.loginModule
import com.quamerel.app.feature.common.selectsport.selectModalityModule
import com.quamerel.app.feature.common.sessionResume.sessionResumeModule
import com.quamerel.app.feature.player.di.playerModule
import com.quamerel.app.feature.player.di.repsAlgorithmModule
import com.quamerel.app.feature.player.di.runningAlgorithmModule
import com.quamerel.app.feature.splash.splashModule
import com.quamerel.app.feature.treadmill.di.treadmillClassModule
import com.quamerel.app.utils.TimberUtils
import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.metrics.treadmill.treadmillMetricsModule
import com.quamerel.di.retrofitBoxingModule
import com.quamerel.storage.di.baseLocalModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class QuamerelApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Night mode is fixed to off for the whole app before any activity is created, so every
        // screen renders in the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        initKoin()
    }

    private fun initKoin() {
        // Logging is set up before Koin starts, so Timber calls made from here on already have a
        // tree when debug logging is allowed.
        initTimber()
        // startKoin sets up the single global Koin context, so it must run only once per process;
        // Application.onCreate meets that.
        startKoin {
            // Registers the application as the Android Context that module definitions can inject.
            androidContext(this@QuamerelApplication)
            modules(
                connectSensorsModule, tensorFlowModule, filterModule,
                splashModule, navigationModule,
                viewmodelsModule, smartBikeClassModule,
                retrofitBoxingModule, retrofitBaseModule,
                preferencesModule, selectModalityModule,
                treadmillMetricsModule, videoStreamingModule,
                boxingModule, calendarModule,
                playerModule, treadmillClassModule,
                repsAlgorithmModule, runningAlgorithmModule,
                sessionResumeModule, devicesModule,
                loginModule, baseLocalModule
            )
        }
        // Assigned only after Koin has started, so BLEConnectionManager reads the application
        // context, not an activity, for the rest of the process.
        BLEConnectionManager.applicationContext = this
    }

    private fun initTimber() {
        // When TimberUtils denies it, no tree is planted and Timber discards every log call.
        if (TimberUtils.canInitializeDebugTimberTree()) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
