package com.quamerel.app.treadmill

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.common.streaming.videostreaming.VideoPlayer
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
import com.quamerel.app.sensors.SensorsRun.await
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.runalert.RunAlertComponent
import com.quamerel.runningtechniquesdialog.RunningTechniques
import com.quamerel.runningtechniquesdialog.RunningTechniquesDialog
import com.quamerel.runningtechniquesdialog.mapToRatingTechniques
import com.quamerel.storage.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

/**
 * A treadmill class from the launcher: the running class is opened from home, the registered
 * treadmill connects and its speed, slope and steps show on the class; with a Movesense sensor its
 * strides and heart rate reach the cadence indicator and the run alerts, and leaving the class shows
 * the technique rating before the class rating.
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
        val (activity, treadmill) = startRun(movesense = false)
        // Shown inside the window, as the runner sees them.
        val running = AppRun.shownTexts(activity.window.decorView)
        AppRun.writePng(activity.window.decorView, File("target/treadmill-class.png"))
        // 12.5 km/h is a pace of 4'48 a kilometre; 70 kg at 12.5 km/h up 2 % run at 306 W.
        assertTrue(running.toString(), "12.5" in running && "4'48" in running && "306" in running)
        // A touch on the class pauses it and shows the play icon; another plays it on.
        val player = VideoPlayer.instance.player!!
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertTrue(!player.playWhenReady && AppRun.shown(activity.findViewById(R.id.playIcon)))
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertTrue(player.playWhenReady && !AppRun.shown(activity.findViewById(R.id.playIcon)))
        // The belt runs but its step count stands still: nobody is on it, until the steps go on.
        val notDetected = { fragment(activity).requireView().findViewById<View>(R.id.treadmill_bottom_bar)
            .findViewById<View>(R.id.user_not_detected_layout).isShown }
        await(activity, "the runner missing", 30) { treadmill.sendFrame(); notDetected() }
        await(activity, "the runner back", 30) {
            treadmill.values[STEPS] = treadmill.values[STEPS]!! + 3
            treadmill.sendFrame()
            !notDetected()
        }
        // Without a heart sensor on the Movesense there is no technique rating: straight to the class rating.
        leave(activity)
        await(activity, "the end-of-class rating") { nav(activity) == R.id.resumeSessionFragment }
        println("Rating: " + screenTexts(activity))
    }

    @Test
    fun movesenseStridesGiveTheCadenceAlertsAndTheTechniqueRating() {
        val (activity, treadmill) = startRun(movesense = true)
        val fragment = fragment(activity)
        // A runner at 170 steps a minute whose left step takes 60 % of each stride.
        val alert = { "Your stride is not symmetric" in AppRun.texts(fragment.binding.runAlert) }
        await(activity, "the symmetry alert", 90) {
            treadmill.values[STEPS] = treadmill.values[STEPS]!! + 3
            treadmill.sendFrame()
            Mds.notify("$SERIAL/Meas/HR", """{"Body": {"average": 150.0, "rrData": [400]}}""")
            strides(1, steps = 170, leftShare = 0.6, seen = alert)
        }
        AppRun.writePng(activity.window.decorView, File("target/treadmill-technique.png"))
        val shown = screenTexts(activity)
        // The cadence indicator shows the strides' cadence in its band at 12.5 km/h; 150 bpm is 81 % of the demo profile's maximum.
        val cadence = fragment.binding.runningCadence.findViewById<TextView>(R.id.cadence_indicator_current_cadence).text.toString()
        assertTrue(shown.toString(), cadence.toInt() in 165..175 && "81%" in shown)
        // The cadence bar stands upright, as its layout sizes it.
        val bar = fragment.binding.runningCadence.findViewById<View>(R.id.vertical_cadence_seekbar_indicator)
        assertTrue("${bar.width}x${bar.height}", bar.width in 1 until bar.height)
        // The other metrics of these strides are in their limits: only the symmetry ones were out.
        val metrics = fragment.binding.runAlert.totalSessionMetrics
        assertTrue(metrics.toString(), metrics.filter { it.metricType != RunAlertComponent.AlertType.SYMMETRY }.all { it.kpi == 1.0 })

        leave(activity)
        val dialog = fragment.parentFragmentManager.findFragmentByTag("running") as RunningTechniquesDialog
        AppRun.idleUntil(1) { false }
        val stars = AppRun.views(dialog.requireView(), RatingBar::class.java).map { it.rating }
        val expected = RunningTechniques(fragment.binding.runningCadence.getOptimalZoneSeconds().toLong(),
            fragment.binding.runningCadence.getNormalZoneSeconds().toLong(), fragment.binding.runningCadence.getOtherZoneSeconds().toLong(),
            metrics, fragment.binding.runningCadence.timeOverTheTreadmill().toLong()).mapToRatingTechniques()
        println("Technique stars: $stars, $expected")
        assertTrue(AppRun.views(dialog.requireView(), RatingBar::class.java).all { AppRun.shown(it) })
        // Total, cadence, braking, bouncing, impact, symmetry as the rating computes them; symmetry out of 0.46..0.54 is not rated down.
        assertEquals(listOf(expected.ratingTotal, expected.ratingCadence, 5f, 5f, 5f, 5f), stars)
        AppRun.touch(dialog.requireView().findViewById(R.id.buttonOk))
        await(activity, "the end-of-class rating") { nav(activity) == R.id.resumeSessionFragment }
    }

    private fun nav(activity: MainActivity) = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    private fun fragment(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first { it is TreadmillSessionFragment } as TreadmillSessionFragment

    /** The runner skips past the first six minutes of the class (its clock follows the video), then leaves it. */
    private fun leave(activity: MainActivity) {
        VideoPlayer.instance.player!!.seekTo(360_000)
        await(activity, "six minutes of class") { fragment(activity).treadmillSessionVM.sessionHelper.currentTime >= 360 }
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idleUntil(1) { false }
        tap(activity, "Finish")
        AppRun.idleUntil(2) { false }
    }

    /** Logs in a running user, opens a recorded running class from home and runs on the treadmill. */
    private fun startRun(movesense: Boolean): Pair<MainActivity, QuamerelMachine> {
        BlePeripheral.phoneReady()
        // The device plays the app's sounds (the bell): the media host answers for them.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val treadmill = QuamerelMachine("C0:FF:EE:00:00:01", "XQ01A1B2C3D4")
        treadmill.values[SPEED] = 125
        treadmill.values[SLOPE] = 2
        treadmill.values[STEPS] = 0
        AppRun.login(sport = "RUNNING")
        val koin = GlobalContext.get()
        val registered = runBlocking {
            koin.get<RegisterDeviceUseCase>()(DeviceParam(koin.get<SessionManager>().getToken(), "XQ01A1B2C3D4",
                macAddress = treadmill.address, sportType = "RUNNING", subscriptionType = 2))
        }
        assertTrue(registered is Ok)
        val activity = AppRun.launch().get()
        val nav = { nav(activity) }
        await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }
        AppRun.touch(activity.findViewById(R.id.toolbar_sports_layout))
        click(activity, "Running", R.id.background_linear)
        await(activity, "the running home") { nav() == R.id.homeFragment && "Hill Repeats" in screenTexts(activity) }
        if (movesense) {
            Mds.putDevice(MAC, SERIAL)
            Mds.putResource("suunto://$SERIAL/System/Energy/Level", """{"Content": "90"}""")
            koin.get<SuntoSensorDataSource>().connectSensor(SensorSuntoParams(MAC, "Movesense $SERIAL"))
        }
        click(activity, "Hill Repeats")
        await(activity, "the class info") { nav() == R.id.infoSessionFragment }
        AppRun.idleUntil(2) { false }
        AppRun.touch(activity.findViewById(R.id.playButton))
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
     * Movesense packets of 4 samples at 52 Hz for that many seconds: the sensor sways once a stride,
     * and its vertical axis dips once a step; the left step takes leftShare of each stride.
     */
    private fun strides(seconds: Int, steps: Int, leftShare: Double, seen: () -> Boolean): Boolean {
        var shown = false
        val stride = 2 * 60.0 / steps
        repeat(seconds * 13) {
            val array = (0 until 4).joinToString(",") { n ->
                val t = (sensorTime - 100_000L) / 1000.0 + n / 52.0
                val u = t % stride / stride
                val phase = if (u < leftShare) u / leftShare else (u - leftShare) / (1 - leftShare)
                """{"x": ${2 * sin(2 * PI * t / stride)}, "y": ${9.81 - 6 * maxOf(0.0, sin(2 * PI * phase))}, "z": 0.5}"""
            }
            Mds.notify("$SERIAL/Meas/Acc/52", """{"Body": {"Timestamp": $sensorTime, "ArrayAcc": [$array], "Headers": {"Param0": 0}}}""")
            // The app takes each packet before the next comes, as it does every 77 ms.
            shadowOf(Looper.getMainLooper()).idle()
            shown = shown || seen()
            sensorTime += 4 * 1000L / 52
        }
        AppRun.idleUntil(1) { shown = shown || seen(); false }
        return shown
    }

    companion object {
        const val SPEED = 0
        const val SLOPE = 1
        const val STEPS = 2
        const val MAC = "0C:8C:DC:00:00:01"
        const val SERIAL = "202030000001"
    }
}
