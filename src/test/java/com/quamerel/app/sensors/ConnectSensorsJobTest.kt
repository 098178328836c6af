/*
 * Drives the whole free-ride path under Robolectric. It sets up a heart-rate band and a bike with
 * preset resistance and cadence, logs in a cycling account and launches the app, then waits on the
 * navigation destination and the on-screen text while the ride sends the user through connect
 * sensors and back. Every wait goes through SensorsRun.await, so a stall fails with the step's
 * name, the current destination and the visible texts. At the end it reads the account's
 * registered devices from the server through DevicesJobTest.accountDevices.
 */
package com.quamerel.app.sensors

import android.view.View
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Connect sensors before a free ride: the bike in range is found and registered, then the bike and
 * a heart-rate band connect and the screen goes on to the free training by itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectSensorsJobTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so the next test's launch can start a new
        // one; Koin holds one global context at a time.
        org.koin.core.context.stopKoin()
    }

    @Test
    fun bikeAndBandConnectAndTheRideStarts() {
        BlePeripheral.phoneReady()
        val band = HeartRateBand("C0:FF:EE:00:01:0D", "HRM 4711")
        val bike = QuamerelMachine("C0:FF:EE:00:00:02", "XQ02A1B2C3D4")
        bike.values[QuamerelMachine.RESISTANCE] = 50
        bike.values[QuamerelMachine.RPM] = 90
        AppRun.login(sport = "CYCLING")
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        SensorsRun.await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }

        AppRun.touch(activity.findViewById<View>(R.id.bottom_bar_free_training))
        SensorsRun.await(activity, "the free ride screen") { nav() == R.id.sessionFreeFragment }
        // Idles one second with a condition that never holds, so the free ride screen has time to
        // start before the bike begins to advertise.
        AppRun.idleUntil(1) { false }
        bike.advertise()
        // The ride's scan window ends, the one bike found is registered and connect sensors opens.
        SensorsRun.await(activity, "connect sensors", 20) { nav() == R.id.connectSensorsFragment }
        // The frame is sent only after the bike reports streaming, so it arrives after the
        // handshake and not before.
        SensorsRun.await(activity, "the bike handshake", 15) { bike.streaming }
        bike.sendFrame()
        // The band advertises again on each poll until its name shows in the dialog, so a scan
        // that starts late still sees it.
        SensorsRun.await(activity, "the band in the sensors dialog") {
            band.advertise()
            "HRM 4711" in screenTexts(activity)
        }
        println("Sensors found: " + screenTexts(activity))
        tap(activity, "HRM 4711")
        SensorsRun.await(activity, "the band subscribed", 10) { band.isSubscribed(HeartRateBand.MEASUREMENT) }
        band.sendBpm(72)
        SensorsRun.await(activity, "the ride", 10) { nav() == R.id.sessionFreeFragment }
        AppRun.writePng(activity.window.decorView, File("target/connect-sensors-ride.png"))
        println("Free ride: " + screenTexts(activity))
        SensorsRun.await(activity, "the band's 72 bpm on the ride") { "72" in screenTexts(activity) }
        // Only the bike ends up on the account; the band is connected but never registered.
        assertEquals(listOf("XQ02A1B2C3D4"), DevicesJobTest.accountDevices(AppRun.server, "demo@quamerel.test"))
    }
}
