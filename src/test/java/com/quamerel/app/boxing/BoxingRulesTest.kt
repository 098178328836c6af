package com.quamerel.app.boxing

import android.os.Looper
import com.example.punchdetection.tensorflow.PunchCallback
import com.example.punchdetection.tensorflow.PunchDetection
import com.example.punchdetection.tensorflow.PunchInference
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.ComboDetectionManager
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.State
import com.quamerel.sensors.movesense.MoveSenseDataAcceleration
import com.quamerel.sensors.movesense.models.Vector3D
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules the boxing class rests on: punch windows and thresholds, punch types, force, combos. */
@RunWith(RobolectricTestRunner::class)
class BoxingRulesTest {

    @After
    fun tearDown() = stopKoin()

    private class Punch(val type: Int, val newtons: Double, val gForce: Double)

    private class Recorder : PunchCallback {
        val punches = mutableListOf<Punch>()
        override fun leftPunchDetected(punchNumber: Int, newtons: Double, gForce: Double) {
            punches.add(Punch(punchNumber, newtons, gForce))
        }
        override fun rightPunchDetected(punchNumber: Int, newtons: Double, gForce: Double) {
            punches.add(Punch(punchNumber, newtons, gForce))
        }
    }

    private val inference by lazy { PunchInference(RuntimeEnvironment.getApplication().assets) }

    /**
     * Packets of 4 samples at 52 Hz from the bag and one glove; at each listed packet the bag
     * shows [bagPeak] and the glove [handPeak] on the packet's first sample.
     */
    private fun stream(punchPackets: Set<Int>, bagPeak: Double = 20.0, handPeak: Double = 60.0,
                       weight: Int = 80, right: Boolean = false): List<Punch> {
        val recorder = Recorder()
        val detection = PunchDetection(recorder, inference)
        for (k in 0 until 40) {
            val time = 100_000L + k * 4 * 1000L / 52
            val punch = k in punchPackets
            val bag = ArrayList((0 until 4).map { Vector3D(0.0, 0.0, if (punch && it == 0) bagPeak else 1.0) })
            val hand = ArrayList((0 until 4).map { Vector3D(0.0, 0.0, if (punch && it == 0) handPeak else 1.0) })
            detection.addBagData(MoveSenseDataAcceleration(time, bag))
            if (right) detection.processRightAcceleration(MoveSenseDataAcceleration(time, hand), weight)
            else detection.processLeftAcceleration(MoveSenseDataAcceleration(time, hand), weight)
        }
        return recorder.punches
    }

    @Test
    fun punchesNeedBothPeaksAboveThresholdsAndAGapOfMoreThan400Ms() {
        // Three punches 7 packets (538 ms) apart, each peak on a packet's first sample.
        assertEquals(3, stream(setOf(10, 17, 24)).size)
        // 4 packets (308 ms) after a punch a second one is not counted.
        assertEquals(1, stream(setOf(10, 14)).size)
        // The bag must move above 12 m/s² and the glove above 40 m/s².
        assertEquals(0, stream(setOf(10), bagPeak = 11.0).size)
        assertEquals(0, stream(setOf(10), handPeak = 39.0).size)
    }

    @Test
    fun leftPunchesAreOddTypesAndRightPunchesEvenOnes() {
        // The stand-in interpreter predicts zeros for every class: the first class of each hand.
        assertEquals(listOf(1), stream(setOf(10)).map { it.type })
        assertEquals(listOf(2), stream(setOf(10), right = true).map { it.type })
        val left = PunchDetection::class.java.getDeclaredMethod("getLeftPrediction", ArrayList::class.java)
            .apply { isAccessible = true }
        val right = PunchDetection::class.java.getDeclaredMethod("getRightPrediction", ArrayList::class.java)
            .apply { isAccessible = true }
        val detection = PunchDetection(Recorder(), inference)
        assertEquals(3, left.invoke(detection, arrayListOf(0.1f, 0.7f, 0.2f)))
        assertEquals(5, left.invoke(detection, arrayListOf(0.1f, 0.2f, 0.7f)))
        assertEquals(4, right.invoke(detection, arrayListOf(0.1f, 0.7f, 0.2f)))
        assertEquals(6, right.invoke(detection, arrayListOf(0.1f, 0.2f, 0.7f)))
    }

    @Test
    fun forceIsTheMeanAccelerationTimesAWeightFactor() {
        val heavy = stream(setOf(10), weight = 80).single()
        val light = stream(setOf(10), weight = 40).single()
        // gForce is the mean acceleration in g; force = acceleration × weight × 0.05.
        assertTrue(heavy.gForce > 0)
        assertEquals(heavy.gForce, light.gForce, 1e-9)
        assertEquals(heavy.gForce * 9.81 * 80 * 0.05, heavy.newtons, 1e-6)
        assertEquals(heavy.newtons / 2, light.newtons, 1e-6)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun comboCompletesInOrderAndResets() {
        val combos = ComboDetectionManager()
        combos.setupCombos(arrayListOf("1", "2"))
        combos.setPunchDetected("1")
        combos.setPunchDetected("2")
        assertEquals(listOf(State.ok, State.ok), combos.combosState.map { it.state })
        // The marks stay 100 ms before the combo starts again.
        idle(150)
        assertEquals(listOf(State.normal, State.normal), combos.combosState.map { it.state })
        assertEquals(0, combos.currentComboPunch)
    }

    @Test
    fun comboErrorsTimeoutAndSound() {
        val combos = ComboDetectionManager()
        combos.setupCombos(arrayListOf("1", "2"))
        // A punch outside the combo is an error.
        combos.setPunchDetected("3")
        assertEquals(true, combos.displayComboError.value)
        idle(150)
        // Opening with the second punch marks it wrong.
        combos.setPunchDetected("2")
        assertEquals(State.error, combos.combosState[1].state)
        idle(150)
        // Without a next punch within 2000 ms the attempt starts over.
        combos.setPunchDetected("1")
        idle(2300)
        assertEquals(listOf(State.normal, State.normal), combos.combosState.map { it.state })
        // Four completed two-punch combos in a row play the OK sound.
        repeat(4) {
            combos.setPunchDetected("1")
            combos.setPunchDetected("2")
            idle(150)
        }
        assertEquals(true, combos.comboOkSound.value)
    }
}
