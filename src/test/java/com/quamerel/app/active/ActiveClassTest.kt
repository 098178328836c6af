package com.quamerel.app.active

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.movesense.mds.Mds
import com.common.streaming.videostreaming.VideoPlayer
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.classes.api
import com.quamerel.app.classes.click
import com.quamerel.app.classes.destination
import com.quamerel.app.classes.launch
import com.quamerel.app.classes.open
import com.quamerel.app.classes.shows
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.sensors.HeartRateBand
import com.quamerel.app.sensors.SensorsRun
import com.quamerel.app.feature.common.infosession.ui.InfoSessionFragmentDirections
import com.quamerel.app.feature.player.ui.active.ActiveSessionViewModel
import com.quamerel.app.ui.base.BaseFragment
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
    fun tenSquatsShowTenRepsAndTheirPoints() {
        val activity = startWithMovesense("Sentadillas y saltos", "Strength")
        val screen = activity.window.decorView
        // 141 bpm at 36 years of age: 76 % of the maximum, zone 3.
        heartRate(141)
        // Shown inside the window, the heart rate and its % once each.
        assertTrue(AppRun.shownTexts(screen).toString(), play(5) { AppRun.shownTexts(screen).containsAll(listOf("141", "76%", "Zone 3 Aerobic")) })
        assertEquals(listOf("141", "76%"), AppRun.shownTexts(screen).filter { it == "141" || it == "76%" })
        squats(10)
        assertTrue(AppRun.shownTexts(screen).toString(), play(10) { "10/10" in AppRun.shownTexts(screen) })
        // 10 squats at the male factor 1.5 of the seed give 15 points (and no whole calorie yet):
        // the standings show them at the next 4 s mark.
        assertTrue(AppRun.shownTexts(screen).toString(), play(15) { "15" in AppRun.shownTexts(screen) })

        // A touch on the class pauses it and shows the play icon; another plays it on.
        val player = VideoPlayer.instance.player!!
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertTrue(!player.playWhenReady && AppRun.shown(activity.findViewById(R.id.playIcon)))
        AppRun.touch(activity.findViewById(R.id.exoplayer))
        assertTrue(player.playWhenReady && !AppRun.shown(activity.findViewById(R.id.playIcon)))
    }

    @Test
    fun yogaHidesTheMetrics() {
        // Yoga goes from the class info straight to the player, without sensors.
        val activity = startClass("c-act-02", "YOGA", "Calentamiento")
        val texts = AppRun.texts(activity.window.decorView)
        assertTrue(texts.toString(), "Bloque principal" in texts)
        assertTrue(SensorsRun.withText(activity.window.decorView, "Bloque principal").any(AppRun::shown))
        // No standings (user, city, place), calories, reps or heart-rate bar.
        assertTrue(texts.toString(), texts.none { it == "1 of 1" || it == "Madrid" || it == "% HRmax" })
    }

    @Test
    fun leavingAfterFiveMinutesSendsThePlayLogAndOpensTheRating() {
        val activity = startWithMovesense("Sentadillas y saltos", "Strength")
        val dao = GlobalContext.get().get<DigitalPlayLogDao>()
        heartRate(130)
        heartRate(150)
        assertTrue(play(10) { runBlocking { dao.getAllPlayLog() }.isNotEmpty() })
        // Six minutes into the class: the session counter goes on a second a tick.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        val viewModel = fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>
        (viewModel.value as ActiveSessionViewModel).videoStreamingVM.sessionCounter = 360
        assertTrue(AppRun.shown(activity.findViewById(R.id.exit_image)))
        AppRun.touch(activity.findViewById(R.id.exit_image))
        play(3) { false }
        tapDialogButton(activity, R.id.buttonPositive)
        assertTrue(AppRun.idleUntil(15) { runBlocking { dao.getAllPlayLog() }.isEmpty() })
        assertTrue(AppRun.idleUntil(10) {
            Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.resumeSessionFragment
        })
        val sent = ActiveApi.receivedPlayLogs()
        assertEquals(300001, sent.first().get("trackId").asInt)
        assertEquals(400001, sent.first().get("releaseId").asInt)
        // Saved from the rating: the average of the class's heart rates.
        AppRun.touch(activity.findViewById(R.id.likeButton), 0)
        AppRun.touch(activity.findViewById(R.id.saveButton))
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.activeStatisticsDetailFragment })
        val saved = api("Profile/Modality/GetHistorical?profileId=${BaseFragment.userProfile?.id}", "active")["data"].asJsonObject["results"].asJsonArray[0]
        val training = api("Training/Get?trainingId=${saved.asJsonObject["id"].asString}", "active")["data"].asJsonObject
        assertEquals(140, training["infoUserSession"].asJsonObject["avgPulses"].asInt)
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

        /** A heart rate the Movesense measures. */
        fun heartRate(bpm: Int) {
            Mds.notify("$SERIAL/Meas/HR", """{"Body": {"average": $bpm.0, "rrData": [${60000 / bpm}]}}""")
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps a button of the dialog the screen shows. */
        fun tapDialogButton(activity: MainActivity, id: Int) {
            val fragments = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().first { it.isAdded }
                .requireView().findViewById<View>(id)!!.let { AppRun.touch(it) }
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

        /** Logs in and opens the class from its info, which sends yoga straight to the player. */
        fun startClass(sessionId: String, modality: String, firstAction: String): MainActivity {
            val (activity, profile) = launchLoggedIn("ACTIVE", modality)
            val directions = InfoSessionFragmentDirections.actionInfoSessionFragmentToActiveSessionFragment(
                sessionId, profile, UIDisplayType.NONE, LiveSessionInfo(), profile.toUser(), "INFO_SCREEN", arrayOf()
            )
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.activeSessionFragment, directions.arguments)
            val playing = AppRun.idleUntil(30) { firstAction in AppRun.texts(activity.window.decorView) }
            assertTrue(AppRun.texts(activity.window.decorView).toString(), playing)
            assertTrue(AppRun.shown(activity.findViewById(R.id.action_title_text_view)))
            return activity
        }

        /**
         * Logs in and plays the class as a user does: the sport tile, the class on home, its info,
         * play, and on the connect-sensors screen the Movesense picked in the heart-rate dialog.
         */
        fun startWithMovesense(title: String, tile: String, firstAction: String = "Sentadillas"): MainActivity {
            BlePeripheral.phoneReady()
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
            val movesense = HeartRateBand(MAC, "VLV-HEART $SERIAL")
            Mds.putDevice(MAC, SERIAL)
            Mds.putResource("suunto://$SERIAL/System/Energy/Level", """{"Content": "90"}""")
            AppRun.login()
            val activity = launch()
            SensorsRun.await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null }
            open(activity, R.id.toolbar_sports_layout, R.id.selectSportFragment)
            click(activity, tile, R.id.background_linear)
            SensorsRun.await(activity, "$title on home", 20) { destination(activity) == R.id.homeFragment && shows(activity, title) }
            click(activity, title)
            SensorsRun.await(activity, "the class info") { destination(activity) == R.id.infoSessionFragment }
            AppRun.touch(activity.findViewById(R.id.playButton))
            SensorsRun.await(activity, "the Movesense in the heart-rate dialog", 20) {
                movesense.advertise()
                "VLV-HEART $SERIAL" in SensorsRun.screenTexts(activity)
            }
            SensorsRun.tap(activity, "VLV-HEART $SERIAL")
            // Registered to the account (OK on the first time connects it); once it streams, the class opens.
            SensorsRun.await(activity, "the class", 30) {
                if ("Device registered" in SensorsRun.screenTexts(activity)) SensorsRun.tap(activity, "OK")
                squats(0)
                firstAction in AppRun.texts(activity.window.decorView)
            }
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
