package com.quamerel.app.active

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.movesense.mds.Mds
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.connectsensors.ui.FragmentConnectSensorsDirections
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.common.infosession.ui.InfoSessionFragmentDirections
import com.quamerel.app.feature.player.ui.active.ActiveSessionViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.storage.SportManager
import com.quamerel.storage.dao.DigitalPlayLogDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import server.ActiveApi
import kotlin.math.PI
import kotlin.math.sin
import java.time.Duration

/**
 * The active class player from the launcher with the backend stand-in up: a logged-in premium user
 * with a Movesense sensor starts a strength class as the connect-sensors screen sends it there.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveClassTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    fun tenSquatsShowTenRepsAndTheirPoints() {
        val activity = startClass("c-act-07", "STRENGTH")
        val screen = activity.window.decorView
        squats(10)
        assertTrue(AppRun.texts(screen).toString(), play(10) { "10/10" in AppRun.texts(screen) })
        assertTrue(AppRun.shown(activity.findViewById(R.id.left_component_reps_value)))
        // 10 squats at the male factor 1.5 of the seed give 15 points (no heart rate, no calories):
        // the standings show them at the next 4 s mark.
        assertTrue(AppRun.texts(screen).toString(), play(15) { "15" in AppRun.texts(screen) })
        assertTrue(AppRun.idleUntil(2) { AppRun.views(screen, TextView::class.java).any { it.text.toString() == "15" && AppRun.shown(it) } })
    }

    @Test
    fun yogaHidesTheMetrics() {
        // Yoga goes from the class info straight to the player, without sensors.
        val activity = startClass("c-act-02", "YOGA", "Calentamiento")
        val texts = AppRun.texts(activity.window.decorView)
        assertTrue(texts.toString(), "Bloque principal" in texts)
        assertTrue(AppRun.views(activity.window.decorView, TextView::class.java).any { it.text.toString() == "Bloque principal" && AppRun.shown(it) })
        // No standings (user, city, place), calories, reps or heart-rate bar.
        assertTrue(texts.toString(), texts.none { it == "1 of 1" || it == "Madrid" || it == "% HRmax" })
    }

    @Test
    fun leavingAfterFiveMinutesSendsThePlayLogAndOpensTheRating() {
        val activity = startClass("c-act-07", "STRENGTH")
        val dao = GlobalContext.get().get<DigitalPlayLogDao>()
        assertTrue(play(10) { runBlocking { dao.getAllPlayLog() }.isNotEmpty() })
        // Six minutes into the class: the session counter goes on a second a tick.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        val viewModel = fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>
        (viewModel.value as ActiveSessionViewModel).videoStreamingVM.sessionCounter = 360
        assertTrue(AppRun.shown(activity.findViewById(R.id.exit_image)))
        activity.findViewById<View>(R.id.exit_image)!!.performClick()
        play(3) { false }
        tapDialogButton(activity, R.id.buttonPositive)
        assertTrue(AppRun.idleUntil(15) { runBlocking { dao.getAllPlayLog() }.isEmpty() })
        assertTrue(AppRun.idleUntil(10) {
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.resumeSessionFragment
        })
        val sent = ActiveApi.receivedPlayLogs()
        assertEquals(300001, sent.first().get("trackId").asInt)
        assertEquals(400001, sent.first().get("releaseId").asInt)
    }

    companion object {
        const val MAC = "0C:8C:DC:00:00:01"
        const val SERIAL = "202030000001"

        /** Lets the class play about as fast as the session timer ticks, until the condition holds. */
        fun play(seconds: Long, condition: () -> Boolean): Boolean = (1..seconds * 10).any {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            condition()
        }

        /** Taps a button of the dialog the screen shows. */
        fun tapDialogButton(activity: MainActivity, id: Int) {
            val fragments = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().first { it.isAdded }
                .requireView().findViewById<View>(id)!!.performClick()
        }

        /** Launches the app and logs in; the sport and modality are chosen. */
        fun launchLoggedIn(sport: String, modality: String): Pair<MainActivity, Profile> {
            // The device plays the app's sounds (the bell): the media host answers for them.
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
            val activity = AppRun.launch().get()
            AppRun.idleUntil(10) { false }
            val profile = AppRun.login()
            BaseFragment.userProfile = profile
            val sportManager = GlobalContext.get().get<SportManager>()
            sportManager.updateCurrentType(sport)
            sportManager.updateCurrentModality(modality)
            return activity to profile
        }

        /** Logs in, connects the sensor and opens the class as the connect-sensors screen does. */
        fun startClass(sessionId: String, modality: String, firstAction: String = "Sentadillas"): MainActivity {
            val (activity, profile) = launchLoggedIn("ACTIVE", modality)
            val koin = GlobalContext.get()
            if (modality != "YOGA") {
                Mds.putDevice(MAC, SERIAL)
                Mds.putResource("suunto://$SERIAL/System/Energy/Level", """{"Content": "90"}""")
                koin.get<SuntoSensorDataSource>().connectSensor(SensorSuntoParams(MAC, "Movesense $SERIAL"))
            }

            val directions = if (modality == "YOGA") InfoSessionFragmentDirections.actionInfoSessionFragmentToActiveSessionFragment(
                sessionId, profile, UIDisplayType.NONE, LiveSessionInfo(), profile.toUser(), "INFO_SCREEN", arrayOf()
            ) else FragmentConnectSensorsDirections.actionConnectSensorsFragmentToActiveSessionFragment(
                sessionId, profile, UIDisplayType.HR_AND_QUAMEREL_SENSOR, LiveSessionInfo(), profile.toUser(),
                "INFO_SCREEN", allReps = arrayOf<RepsInfo>()
            )
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.activeSessionFragment, directions.arguments)
            val playing = AppRun.idleUntil(30) { firstAction in AppRun.texts(activity.window.decorView) }
            assertTrue(AppRun.texts(activity.window.decorView).toString(), playing)
            assertTrue(AppRun.shown(activity.findViewById(R.id.action_title_text_view)))
            return activity
        }

        private var sensorTime = 100_000L

        /** Movesense packets of 4 samples at 52 Hz: 2 s still, one 2 s z swing per squat, 2 s still. */
        fun squats(count: Int) {
            val samples = (4 + count * 2) * 52
            var i = 0
            while (i < samples) {
                val array = (i until i + 4).joinToString(",") { n ->
                    val t = n / 52.0
                    val z = if (t >= 2.0 && t < 2.0 + count * 2.0) 10 * sin(2 * PI * (t - 2.0) / 2.0) else 0.0
                    """{"x": 0.0, "y": 0.0, "z": $z}"""
                }
                Mds.notify("$SERIAL/Meas/Acc/52", """{"Body": {"Timestamp": $sensorTime, "ArrayAcc": [$array], "Headers": {"Param0": 0}}}""")
                shadowOf(Looper.getMainLooper()).idle()
                sensorTime += 4 * 1000L / 52
                i += 4
            }
        }
    }
}
