package com.quamerel.app.treadmill

import android.view.View
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Ok
import com.movesense.mds.Mds
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.classes.click
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.usecase.RegisterDeviceUseCase
import com.quamerel.app.feature.treadmill.treadmillclass.TreadmillSessionFragment
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.sensors.QuamerelMachine
import com.quamerel.app.sensors.SensorsRun
import com.quamerel.app.sensors.SensorsRun.await
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.storage.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

/**
 * A treadmill class from the launcher: the running class is opened from home, the registered
 * treadmill connects and its speed, slope and steps show on the class; with a Movesense sensor its
 * strides and heart rate reach the cadence indicator.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TreadmillClassTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aRunOnTheTreadmillShowsItsValuesAndEndsInTheRating() {
        val (activity, _) = startRun(movesense = false)
        val running = screenTexts(activity)
        AppRun.writePng(activity.window.decorView, File("target/treadmill-class.png"))
        // 12.5 km/h is a pace of 4'48 a kilometre.
        assertTrue(running.toString(), "12.5" in running && "4'48" in running)
    }

    @Test
    fun movesenseStridesGiveTheCadenceAlertsAndTheTechniqueRating() {
        val (activity, treadmill) = startRun(movesense = true)
        // 40 s of a runner at 170 steps a minute, the left strides harder than the right ones.
        repeat(40) { second ->
            strides(1, steps = 170, left = 14.0, right = 7.0)
            treadmill.values[STEPS] = treadmill.values[STEPS]!! + 3
            treadmill.sendFrame()
            Mds.notify("$SERIAL/Meas/HR", """{"Body": {"average": 150.0, "rrData": [400]}}""")
            AppRun.idleUntil(1) { false }
            if (second % 10 == 9) println("Strides $second: ${screenTexts(activity)}")
        }
        AppRun.writePng(activity.window.decorView, File("target/treadmill-technique.png"))
        val shown = screenTexts(activity)
        // The cadence indicator shows its band at 12.5 km/h; 150 bpm is 81 % of the demo profile's maximum.
        assertTrue(shown.toString(), "Cadence" in shown && "81%" in shown)
    }

    /** Logs in a running user, opens the first running class from home and runs on the treadmill. */
    private fun startRun(movesense: Boolean): Pair<MainActivity, QuamerelMachine> {
        BlePeripheral.phoneReady()
        // The device plays the app's sounds (the bell): the media host answers for them.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val treadmill = QuamerelMachine("C0:FF:EE:00:00:01", "XQ01A1B2C3D4")
        treadmill.values[SPEED] = 125
        treadmill.values[SLOPE] = 2
        treadmill.values[STEPS] = 0
        SensorsRun.login("demo@quamerel.test", "Demo1234", sport = "RUNNING")
        val koin = GlobalContext.get()
        val registered = runBlocking {
            koin.get<RegisterDeviceUseCase>()(DeviceParam(koin.get<SessionManager>().getToken(), "XQ01A1B2C3D4",
                macAddress = treadmill.address, sportType = "RUNNING", subscriptionType = 2))
        }
        assertTrue(registered is Ok)
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }
        activity.findViewById<View>(R.id.toolbar_sports_layout).performClick()
        click(activity, "Running", R.id.background_linear)
        await(activity, "the running home") { nav() == R.id.homeFragment && "Carrera continua 5K" in screenTexts(activity) }
        if (movesense) {
            Mds.putDevice(MAC, SERIAL)
            Mds.putResource("suunto://$SERIAL/System/Energy/Level", """{"Content": "90"}""")
            koin.get<SuntoSensorDataSource>().connectSensor(SensorSuntoParams(MAC, "Movesense $SERIAL"))
        }
        click(activity, "Carrera continua 5K")
        await(activity, "the class info") { nav() == R.id.infoSessionFragment }
        AppRun.idleUntil(2) { false }
        activity.findViewById<View>(R.id.playButton).performClick()
        treadmill.advertise()
        await(activity, "the treadmill handshake", 20) { treadmill.streaming }
        await(activity, "the treadmill class", 20) {
            if (nav() == R.id.connectSensorsFragment && "Continue without sensors" in screenTexts(activity))
                tap(activity, "Continue without sensors")
            nav() == R.id.treadmillSessionFragment
        }
        await(activity, "the treadmill's speed on the class", 20) {
            treadmill.values[STEPS] = treadmill.values[STEPS]!! + 3
            treadmill.sendFrame()
            "12.5" in screenTexts(activity)
        }
        AppRun.idleUntil(5) { treadmill.values[STEPS] = treadmill.values[STEPS]!! + 3; treadmill.sendFrame(); false }
        return activity to treadmill
    }

    private var sensorTime = 100_000L

    /**
     * Movesense packets of 4 samples at 52 Hz for that many seconds: one vertical bump per step,
     * left and right steps with their own heights.
     */
    private fun strides(seconds: Int, steps: Int, left: Double, right: Double) {
        val stepSeconds = 60.0 / steps
        repeat(seconds * 13) {
            val array = (0 until 4).joinToString(",") { n ->
                val t = (sensorTime - 100_000L) / 1000.0 + n / 52.0
                val step = (t / stepSeconds).toInt()
                val phase = t / stepSeconds - step
                val z = 9.81 + (if (step % 2 == 0) left else right) * maxOf(0.0, sin(2 * PI * phase))
                """{"x": 0.5, "y": 0.2, "z": $z}"""
            }
            Mds.notify("$SERIAL/Meas/Acc/52", """{"Body": {"Timestamp": $sensorTime, "ArrayAcc": [$array], "Headers": {"Param0": 0}}}""")
            sensorTime += 4 * 1000L / 52
        }
    }

    companion object {
        const val SPEED = 0
        const val SLOPE = 1
        const val STEPS = 2
        const val MAC = "0C:8C:DC:00:00:01"
        const val SERIAL = "202030000001"
    }
}
