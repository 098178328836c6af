/*
 * Builds 30 seconds of synthetic accelerometer data for a steady run and checks that
 * RunningCompute and RunningComputePPM recover its cadence. strides() turns a sine model into
 * AccContent packets. The second test reuses one RunningCompute instance to show that a flat
 * signal after the run gives a cadence of 0.
 */
package com.quamerel.algorithms.runningtechnique

import com.quamerel.algorithms.runningtechnique.model.Acc
import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.algorithms.runningtechnique.model.ArrayAcc
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class RunningComputeTest {

    /**
     * 176 steps per minute is 176 / 60 ≈ 2.93 steps per second, which is the step frequency used
     * in the signal model.
     */
    private val cadence = 176.0 // steps per minute
    private val speed = 10.0 // km/h

    /** 30 s of running sampled at 52 Hz, sent as packets of four samples with a ms timestamp. */
    private fun strides(): Array<AccContent> {
        val fs = 52.0
        val fStep = cadence / 60
        // 30 s × 52 samples per second / 4 samples per packet gives 390 packets. Sample n of
        // packet p lies at time (4p + n) / 52 s.
        return Array(30 * 52 / 4) { p ->
            val samples = List(4) { n ->
                val t = (4 * p + n) / fs
                ArrayAcc(
                    x = 2 * sin(PI * fStep * t), // sways once per stride (two steps)
                    y = -9.81 + 6 * cos(2 * PI * fStep * t), // one vertical dip per step
                    z = 1.5 * sin(2 * PI * fStep * t)
                )
            }
            // The timestamp is the first sample's time in ms, rounded. For example, packet 1 gets
            // 4000 / 52 ≈ 76.9, so 77.
            AccContent(Acc(samples, (4 * p * 1000 / fs).roundToInt()), speed)
        }
    }

    @Test
    fun runningComputeFindsTheCadence() {
        val response = RunningCompute(speed, 10, 5f).process(strides())
        // A tolerance of 5 steps per minute allows for the estimator's resolution over a 30 s
        // window.
        assertEquals(cadence, response.runningMetrics.ppms, 5.0)
    }

    @Test
    fun standingStillAfterARunGivesNoCadence() {
        val compute = RunningCompute(speed, 10, 5f)
        // The same instance first processes the run, so this test checks that nothing from that
        // run leaves a cadence behind once only gravity is measured.
        compute.process(strides())
        val still = Array(30 * 52 / 4) { p ->
            AccContent(Acc(List(4) { ArrayAcc(x = 0.0, y = -9.81, z = 0.0) }, (4 * p * 1000 / 52.0).roundToInt()), speed)
        }
        assertEquals(0.0, compute.process(still).runningMetrics.ppms, 0.0)
    }

    @Test
    fun runningComputePpmFindsTheCadence() {
        val (_, metrics) = RunningComputePPM(speed, 10, 5f).process(strides())
        assertEquals(cadence, metrics.getValue("ppm"), 5.0)
    }
}
