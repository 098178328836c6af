package com.quamerel.algorithms.repcounting

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.sin

class ThresholdCounterTest {

    private fun counter() = ThresholdCounter(
        nPeaks = 1, filterParam = 0.5, thresholdParam = 0.7,
        cooldownPeriod = 500.0, axisCoefs = intArrayOf(1, 1, 1)
    )

    /** 52 Hz samples in batches of four; only each batch start carries its timestamp (ms). */
    private fun raw(z: (Double) -> Double, seconds: Double): Array<DataRaw> =
        Array((seconds * 52).toInt()) { k ->
            val t = k / 52.0
            DataRaw(if (k % 4 == 0) (1000 + t * 1000).toInt().toString() else "", 0.0, 0.0, z(t))
        }

    @Test
    fun countsOneRepPerPeriodOfASineMovement() {
        // 1 s rest, then 6 repetitions of 2 s each, then 1 s rest.
        val data = raw({ t -> if (t < 1 || t >= 13) 0.0 else 5 * sin(2 * PI * (t - 1) / 2) }, 14.0)
        assertEquals(6, counter().process(data)["reps"])
    }

    @Test
    fun completeTimestampsKeepsOneSamplePerInputSample() {
        val method = ThresholdCounter::class.java
            .getDeclaredMethod("completeTimestamps", Array<DataRaw>::class.java)
            .apply { isAccessible = true }
        val input = raw({ 0.0 }, 10 / 52.0)
        @Suppress("UNCHECKED_CAST")
        val out = method.invoke(counter(), input) as List<Data>
        // Was 12: the next batch's first sample was added at the end of each batch too.
        assertEquals(input.size, out.size)
        assertEquals(input[4].timestamp.toDouble(), out[4].timestamp, 0.0)
    }

    @Test
    fun singleBatchWithoutNextStartDoesNotCrash() {
        // Used to read dataRaw[-4] for the spacing of the very first batch.
        val out = counter().process(raw({ 1.0 }, 3 / 52.0))
        assertEquals(0, out["reps"])
    }
}
