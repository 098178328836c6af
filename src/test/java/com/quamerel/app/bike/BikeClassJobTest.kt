package com.quamerel.app.bike

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.common.streaming.videostreaming.VideoPlayer
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.bikeclass.ui.BikeSessionFragment
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import com.quamerel.app.classes.click
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.sensors.HeartRateBand
import com.quamerel.app.sensors.QuamerelMachine
import com.quamerel.app.sensors.SensorsRun.await
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * An on-demand cycling class from the launcher: connect sensors with the registered bike and a band,
 * the class shows the bike's values and the recorded riders' ranking inside the window, a touch
 * pauses it, and leaving after the first five minutes opens the end-of-class rating.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BikeClassJobTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aClassShowsTheBikesValuesAndTheRankingThenTheRating() {
        BlePeripheral.phoneReady()
        val band = HeartRateBand("C0:FF:EE:00:01:0D", "HRM 4711")
        val bike = QuamerelMachine("C0:FF:EE:00:00:02", "XQ02A1B2C3D4")
        bike.values[QuamerelMachine.RESISTANCE] = 50
        bike.values[QuamerelMachine.RPM] = 90
        // The bike's own power reading: the class computes its power from the table instead.
        bike.values[QuamerelMachine.POWER] = 120
        AppRun.login(sport = "CYCLING")
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }

        click(activity, "Rodaje suave")
        await(activity, "the class info") { nav() == R.id.infoSessionFragment }
        AppRun.idleUntil(2) { false }
        // The class looks for the bike on the way: the one found is registered (its dialog) and connect sensors opens.
        AppRun.touch(activity.findViewById(R.id.playButton))
        await(activity, "connect sensors", 20) {
            bike.advertise()
            if ("OK" in screenTexts(activity)) tap(activity, "OK")
            nav() == R.id.connectSensorsFragment
        }
        await(activity, "the bike handshake", 15) { bike.streaming }
        bike.sendFrame()
        await(activity, "the band in the sensors dialog", 15) { band.advertise(); "HRM 4711" in screenTexts(activity) }
        tap(activity, "HRM 4711")
        await(activity, "the band subscribed") { band.isSubscribed(HeartRateBand.MEASUREMENT) }
        await(activity, "the class", 15) { bike.sendFrame(); band.sendBpm(72); nav() == R.id.sessionFragment }
        println("Class: " + screenTexts(activity))

        // Raw resistance 50 shows as 34 (34.375); its power at 90 rpm: (3 + 0.45 * 34.375) Nm * 90 * 2 pi / 60 = 174 W.
        // Shown inside the window, as the rider sees them.
        await(activity, "the bike's values in the class", 20) {
            bike.sendFrame(); band.sendBpm(72)
            AppRun.shownTexts(activity.window.decorView).containsAll(listOf("34", "90", "174", "72"))
        }
        await(activity, "the recorded riders' ranking", 20) { bike.sendFrame(); "Free" in AppRun.shownTexts(activity.window.decorView) }
        val riding = AppRun.shownTexts(activity.window.decorView)
        println("Riding: $riding")
        // A touch on the class pauses it, another plays it on.
        val player = VideoPlayer.instance.player!!
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertFalse(player.playWhenReady)
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertTrue(player.playWhenReady)
        AppRun.writePng(activity.window.decorView, File("target/bike-class.png"))

        // The rider skips past the first six minutes (the class clock follows the video), then leaves the class.
        VideoPlayer.instance.player!!.seekTo(360_000)
        classViewModel(activity).sessionHelper.currentTime = 360
        // A touch on another rider opens their dialog: name, city and their values at the class time.
        AppRun.idleUntil(2) { false }
        tap(activity, "Free")
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        await(activity, "the rider's dialog") { fragments.findFragmentByTag("dialog_user_statistics") != null }
        val dialog = (fragments.findFragmentByTag("dialog_user_statistics") as DialogFragment).requireDialog()
        // Distance, cadence, power, resistance and calories of the rider's last section (at 60 s).
        assertEquals(listOf("Free", "Sevilla", "0.58", "92", "188", "33", "9"), AppRun.shownTexts(dialog.window!!.decorView))
        AppRun.writePng(dialog.window!!.decorView, File("target/bike-class-rider.png"))
        AppRun.touch(dialog.findViewById(R.id.close_btn))
        AppRun.touch(activity.findViewById<View>(R.id.class_header).findViewById(R.id.exit_image))
        AppRun.idleUntil(1) { false }
        tap(activity, "Finish")
        await(activity, "the end-of-class rating") { nav() == R.id.resumeSessionFragment }
        println("Rating: " + screenTexts(activity))
        AppRun.writePng(activity.window.decorView, File("target/bike-class-rating.png"))
    }

    private fun classViewModel(activity: MainActivity): BikeSessionClassViewModel {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first { it is BikeSessionFragment }
        val lazy = BikeSessionFragment::class.java.getDeclaredField("bikeSessionViewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>
        return lazy.value as BikeSessionClassViewModel
    }
}
