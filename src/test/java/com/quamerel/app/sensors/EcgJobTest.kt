/*
 * Runs the ECG flow end to end. A Movesense sensor advertises over BLE while its device and
 * battery level are registered with Mds. The app is then opened from the menu into connect sensors
 * in ECG mode. Batches of ECG samples are pushed through Mds.notify on every poll until the ECG
 * screen opens and ecg.csv appears. The test then checks that the CSV values are one unbroken run
 * of the streamed samples, starting on a batch boundary.
 */
package com.quamerel.app.sensors

import android.Manifest
import android.view.View
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.movesense.mds.Mds
import com.quamerel.app.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import java.io.File

/** ECG from the menu: a Movesense heart sensor connects in ECG mode, 15 s are recorded to ecg.csv. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EcgJobTest {

    /** A Movesense sensor seen by a BLE scan; its data comes through the MDS stand-in. */
    private class MovesenseAdvert(address: String, name: String) : BlePeripheral(address, name, null) {
        /**
         * No GATT services: the app can find this sensor only by its advert, and it gets the
         * sensor's data only through Mds.
         */
        override fun services() = emptyList<android.bluetooth.BluetoothGattService>()
    }

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun recordsTheStreamedSamplesToCsv() {
        BlePeripheral.phoneReady()
        // The storage permission and the mounted state are set before launch, so that external
        // files can be written when recording ends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val mac = "C0:FF:EE:00:0E:C9"
        val serial = "200830000123"
        val sensor = MovesenseAdvert(mac, "VLV-HEART 200830000123")
        Mds.putDevice(mac, serial)
        Mds.putResource("suunto://$serial/System/Energy/Level", """{"Content": "87"}""")
        AppRun.login(sport = "CYCLING")
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        SensorsRun.await(activity, "the home screen", 15) { nav() == R.id.homeFragment }

        AppRun.touch(activity.findViewById<View>(R.id.toolbar_more_options_icon))
        AppRun.touch(activity.findViewById<View>(R.id.ECGSensorButton))
        SensorsRun.await(activity, "connect sensors in ECG mode") { nav() == R.id.connectSensorsFragment }
        AppRun.idleUntil(1) { false }
        sensor.advertise()
        val sent = mutableListOf<Int>()
        var batch = 0
        fun stream() {
            // Sixteen samples per batch on a sawtooth. Sample n is (n % 40 - 20) * 50, so batch 0
            // runs from -1000 up to -250 in steps of 50, and the pattern repeats every 40 samples.
            val samples = (0 until 16).map { ((batch * 16 + it) % 40 - 20) * 50 }
            // batch is raised before the message is built, so the first batch carries Timestamp
            // 125 and each later one 125 more.
            batch++
            Mds.notify("$serial/Meas/ECG/128", """{"Body": {"Samples": [${samples.joinToString(",")}], "Timestamp": ${batch * 125}}}""")
            sent += samples
        }
        // A batch goes out on every poll, so samples keep flowing while the ECG screen opens.
        SensorsRun.await(activity, "the ECG screen", 10) { stream(); nav() == R.id.ECGFragment }
        println("ECG screen: " + AppRun.texts(activity.window.decorView))
        val csv = File(activity.getExternalFilesDir("data"), "ecg.csv")
        SensorsRun.await(activity, "ecg.csv written", 30) { stream(); csv.exists() }
        // Drops the header line and keeps the integer after the first ';' on each row.
        val values = csv.readLines().drop(1).map { it.substringAfter(';').toInt() }
        println("ecg.csv: ${values.size} samples, first ${values.take(8)}")
        // The screen records from the batch it first sees: the samples are a run of what was streamed.
        assertTrue(values.size >= 16)
        // Tries every offset that is a multiple of 16 in the sent samples and looks for an exact
        // match of the whole CSV. The range is empty, leaving start null, if the CSV holds more
        // values than were sent.
        val start = (0..sent.size - values.size step 16).firstOrNull { sent.subList(it, it + values.size) == values }
        assertTrue("samples differ from the stream", start != null)
        // Takes the next started intent from the activity's shadow and only prints it; nothing is
        // asserted about it.
        val shared = shadowOf(activity).nextStartedActivity
        println("Shared with: $shared")
    }
}
