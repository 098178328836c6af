/*
 * Checks that a Butterworth LOWPASS filter built from fc = 5.0 with fs = 52.0 passes a 0.5 Hz sine
 * at unit amplitude within 0.05 and damps a 20 Hz sine below 0.1, measured after the start-up
 * transient.
 */
package com.peldavia.signalProcessing.filter.iir

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class ButterworthTest {

    private val fs = 52.0
    private val fc = 5.0

    /** Peak output amplitude over the last two seconds of a 10 s unit sine of frequency f. */
    private fun amplitudeAfterSettling(f: Double): Double {
        val filter = Butterworth(2, PassbandType.LOWPASS, 1.0, fc, 1 / fs)
        filter.initialize()
        val out = (0 until (10 * fs).toInt()).map { filter.filter(sin(2 * PI * f * it / fs).toFloat()) }
        // 10 s at 52 Hz is 520 samples. Keeping the last 104 (2 s) skips the first 8 s of
        // settling.
        return out.takeLast((2 * fs).toInt()).maxOf { abs(it).toDouble() }
    }

    @Test
    fun passesASlowSine() = assertEquals(1.0, amplitudeAfterSettling(0.5), 0.05)

    @Test
    fun dampsAFastSine() = assertTrue(amplitudeAfterSettling(20.0) < 0.1)
}
