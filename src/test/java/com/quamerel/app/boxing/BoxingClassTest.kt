package com.quamerel.app.boxing

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.movesense.mds.Mds
import com.common.streaming.videostreaming.VideoPlayer
import com.google.firebase.FirebaseApp
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.active.ActiveClassTest
import com.quamerel.app.common.FirebaseConfig
import com.quamerel.app.classes.click
import com.quamerel.app.classes.destination
import com.quamerel.app.classes.open
import com.quamerel.app.classes.shows
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.FragmentConnectSensorsDirections
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.sensors.SensorsRun.await
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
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
import java.time.Duration

/**
 * The boxing class from the launcher with the backend stand-in up: a logged-in premium user with
 * the four boxing sensors (bag, heart, left and right glove) opens a class as the connect-sensors
 * screen sends it there, and punches.
 */
@RunWith(RobolectricTestRunner::class)
class BoxingClassTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun threePunchesAreCountedWithTheirForce() {
        val activity = playFromLauncher()
        // The live-class database's Firebase app carries the project's app id and API key.
        val options = FirebaseApp.getInstance(FirebaseConfig.getDataBase()).options
        assertEquals(listOf(activity.getString(R.string.google_app_id), activity.getString(R.string.google_api_key)), listOf(options.applicationId, options.apiKey))
        // Bag and left-glove peaks 7 packets (538 ms) apart.
        stream(mapOf(10 to LEFT, 17 to LEFT, 24 to LEFT))
        assertTrue(texts(activity).toString(), ActiveClassTest.play(5) {
            activity.findViewById<TextView>(R.id.total_punches_counter_value_expanded)?.text == "3"
        })
        val force = activity.findViewById<TextView>(R.id.force_value_expanded)!!.text.toString()
        assertTrue(AppRun.shown(activity.findViewById(R.id.total_punches_counter_value_expanded)) && AppRun.shown(activity.findViewById(R.id.force_value_expanded)))
        assertTrue(force, force.replace(',', '.').toDouble() > 0)
        // The heart rate of the sensor and its % show inside the window, once each.
        val shown = AppRun.shownTexts(activity.window.decorView)
        assertEquals(shown.toString(), listOf("120", "65%"), shown.filter { it == "120" || it == "65%" })

        // A touch on the class pauses it and shows the play icon; another plays it on; a double
        // touch hides the toolbar and another shows it.
        val player = VideoPlayer.instance.player!!
        val video = activity.findViewById<View>(R.id.exoplayer)
        AppRun.touch(video)
        assertTrue(!player.playWhenReady && AppRun.shown(activity.findViewById(R.id.playIcon)))
        AppRun.touch(video)
        assertTrue(player.playWhenReady && !AppRun.shown(activity.findViewById(R.id.playIcon)))
        AppRun.touch(video, 0)
        AppRun.touch(video)
        assertTrue(player.playWhenReady && !AppRun.shown(activity.findViewById(R.id.action_title_text_view)))
        AppRun.touch(video, 0)
        AppRun.touch(video)
        assertTrue(AppRun.shown(activity.findViewById(R.id.action_title_text_view)))
    }

    @Test
    fun freeTrainingOfOverFiveMinutesSavesAndOpensItsDetail() {
        val (activity, profile) = launchBoxing()
        connectSensors()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.boxingFreeSessionFragment,
            FragmentConnectSensorsDirections.actionConnectSensorsFragmentToBoxingFreeSessionFragment(profile).arguments)
        AppRun.idleUntil(5) { false }
        stream(mapOf(10 to LEFT, 17 to RIGHT))
        // The punches, their force, the heart rate and its % show inside the window, once each.
        val punches = activity.findViewById<TextView>(R.id.total_punches_counter_value_expanded)!!
        assertTrue(texts(activity).toString(), AppRun.idleUntil(5) { punches.text == "2" })
        assertTrue(AppRun.shown(punches) && AppRun.shown(activity.findViewById(R.id.force_value_expanded)))
        val shown = AppRun.shownTexts(activity.window.decorView)
        assertEquals(shown.toString(), listOf("120", "65%"), shown.filter { it == "120" || it == "65%" })
        // Five minutes and two seconds of training, one timer tick a second.
        repeat(302) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(texts(activity).toString(), texts(activity).any { it.startsWith("00:05:") })
        AppRun.touch(activity.findViewById(R.id.exit_image))
        assertTrue(texts(activity).toString(), AppRun.idleUntil(15) { nav.currentDestination?.id == R.id.boxingStatisticsDetailFragment })
        // The detail of the training just saved, as the server gives it back.
        assertTrue(texts(activity).toString(), AppRun.idleUntil(10) { "Entrenamiento libre" in texts(activity) })
    }

    @Test
    fun oneTwoComboCompletesWithALeftThenARightPunch() {
        val activity = startBoxingClass()
        // The title shows the combo with each punch coloured as it is thrown (the segment's name
        // comes back on the next tick): record what it shows.
        val shown = mutableListOf<List<Int>>()
        activity.findViewById<TextView>(R.id.action_title_text_view)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString() == "1 - 2") shown.add(s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { it.foregroundColor })
            }
        })
        stream(mapOf(10 to LEFT, 17 to RIGHT))
        // The left punch marks the 1, the right one the 2, and then the combo starts over.
        assertEquals(listOf(listOf(Color.GREEN, Color.WHITE), listOf(Color.GREEN, Color.GREEN), listOf()),
            shown.dropWhile { Color.GREEN !in it })
    }

    private fun texts(activity: MainActivity) = AppRun.texts(activity.window.decorView)

    companion object {
        const val BAG = 0
        const val HEART = 1
        const val LEFT = 2
        const val RIGHT = 3
        private val SIDES = listOf("VLV-BAG", "VLV-HEART", "VLV-LEFT", "VLV-RIGHT")
        private fun mac(i: Int) = "0C:8C:DC:00:01:0$i"
        private fun serial(i: Int) = "20203000010$i"
        private var time = 200_000L

        /** One 4-sample packet from each of the sensors; [peaks] gives a sensor's peak (m/s²) on the first sample. */
        private fun packet(peaks: Map<Int, Double>) {
            for (i in SIDES.indices) {
                val array = (0 until 4).joinToString(",") { j ->
                    """{"x": 0.0, "y": 0.0, "z": ${if (j == 0) peaks[i] ?: 1.0 else 1.0}}"""
                }
                Mds.notify("${serial(i)}/Meas/Acc/52", """{"Body": {"Timestamp": $time, "ArrayAcc": [$array], "Headers": {"Param0": 0}}}""")
            }
            Mds.notify("${serial(HEART)}/Meas/HR", """{"Body": {"average": 120.0, "rrData": [500]}}""")
            shadowOf(Looper.getMainLooper()).idle()
            time += 4 * 1000L / 52
        }

        /** 40 packets; at the given packets the bag and that glove peak above their thresholds. */
        fun stream(punches: Map<Int, Int>) {
            for (k in 0 until 40) packet(punches[k]?.let { mapOf(BAG to 20.0, it to 60.0) } ?: emptyMap())
        }

        /** The four sensors in reach: the phone's scan finds them and the Movesense library knows them. */
        fun advertise() {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            SIDES.forEachIndexed { i, side ->
                Mds.putDevice(mac(i), serial(i))
                Mds.putResource("suunto://${serial(i)}/System/Energy/Level", """{"Content": "90"}""")
                val device = adapter.getRemoteDevice(mac(i))
                shadowOf(device).setName("$side ${serial(i)}")
                shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0L))
            }
        }

        /** Finds, registers and connects the four sensors as the connect-sensors screen does. */
        fun connectSensors() {
            val sensors = GlobalContext.get().get<BoxingSensorsManager>()
            sensors.init()
            advertise()
            sensors.startSensorScan()
            shadowOf(Looper.getMainLooper()).idle()
            // The bag and heart sensors are registered to the account before they connect.
            for (i in listOf(BAG, HEART)) sensors.flowRegisterDeviceToConnect(
                DeviceParam("", serial(i), SIDES[i], mac(i), "BOXING", 2), true
            )
            // Each sensor counts as connected on its first data, and the next one connects then.
            repeat(8) { packet(emptyMap()) }
            assertTrue(sensors.allBoxingSensorsAreCorrectlyConnected())
        }

        /**
         * The activity's context on a display, as on a device (Robolectric's activity context
         * says it has none, and the boxing bars size themselves from it).
         */
        private fun onDisplay(activity: MainActivity) {
            var base: Context = activity.baseContext
            while (base is ContextWrapper) base = base.baseContext
            val activityType = base.javaClass.getDeclaredField("CONTEXT_TYPE_ACTIVITY").apply { isAccessible = true }
            base.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(base, activityType.getInt(null))
        }

        /** Bluetooth on, logged in, the activity on a display. */
        fun launchBoxing(): Pair<MainActivity, Profile> {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            return ActiveClassTest.launchLoggedIn("BOXING", "BOXING").also { onDisplay(it.first) }
        }

        /**
         * From the launcher: the class's info, play, connect sensors. The bag and the band are
         * registered to the account, a "Device registered" dialog each; the user closes the first,
         * the sensors connect while the second is still up, and the class opens over it.
         */
        fun playFromLauncher(): MainActivity {
            BlePeripheral.phoneReady()
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
            AppRun.login()
            val activity = AppRun.launch().get()
            onDisplay(activity)
            await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && destination(activity) == R.id.homeFragment }
            open(activity, R.id.toolbar_sports_layout, R.id.selectSportFragment)
            click(activity, "Boxing", R.id.background_linear)
            await(activity, "the boxing classes on home", 20) { destination(activity) == R.id.homeFragment && shows(activity, "Combos uno-dos") }
            click(activity, "Combos uno-dos")
            await(activity, "the class info") { destination(activity) == R.id.infoSessionFragment }
            advertise()
            AppRun.touch(activity.findViewById(R.id.playButton))
            await(activity, "the devices' dialogs", 20) { destination(activity) == R.id.genericDialog }
            tap(activity, "OK")
            repeat(8) { packet(emptyMap()) }
            assertTrue(GlobalContext.get().get<BoxingSensorsManager>().allBoxingSensorsAreCorrectlyConnected() && destination(activity) == R.id.genericDialog)
            return playing(activity)
        }

        fun startBoxingClass(sessionId: String = "c-box-04"): MainActivity {
            val (activity, profile) = launchBoxing()
            connectSensors()
            val directions = FragmentConnectSensorsDirections.actionConnectSensorsFragmentToBoxingSessionFragment(
                sessionId, profile, UIDisplayType.BOXING_SENSORS, LiveSessionInfo(), profile.toUser(), "INFO_SCREEN"
            )
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.boxingSessionFragment, directions.arguments)
            return playing(activity)
        }

        private fun playing(activity: MainActivity): MainActivity {
            val playing = AppRun.idleUntil(30) { AppRun.texts(activity.window.decorView).any { it.startsWith("-0") } }
            assertTrue(AppRun.texts(activity.window.decorView).toString(), playing)
            return activity
        }
    }
}
