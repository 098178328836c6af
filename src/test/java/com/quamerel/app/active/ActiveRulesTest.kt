package com.quamerel.app.active

import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.algorithms.repcounting.ThresholdCounter
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.storage.repetitions.RepType
import com.quamerel.storage.repetitions.RepetitionCacheDataSourceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.PI
import kotlin.math.sin

/** The rules the active class rests on: rep counting, the rep score, heart-rate zones. */
@RunWith(RobolectricTestRunner::class)
class ActiveRulesTest {

    @After
    fun tearDown() = stopKoin()

    /** Movesense-like batches of 4 samples at 52 Hz, each sample stamped as the player stamps them. */
    private fun squatStream(count: Int, stamp: (batchTime: Long, index: Int) -> Long): List<Array<DataRaw>> {
        val samples = (4 + count * 2) * 52
        val batches = mutableListOf<DataRaw>()
        for (n in 0 until samples step 4) {
            val batchTime = 100_000L + n * 1000L / 52
            for (j in 0 until 4) {
                val t = (n + j) / 52.0
                val z = if (t >= 2.0 && t < 2.0 + count * 2.0) 10 * sin(2 * PI * (t - 2.0) / 2.0) else 0.0
                batches.add(DataRaw(stamp(batchTime, j).toInt().toString(), 0.0, 0.0, z))
            }
        }
        // The player hands the counter more than 84 samples at a time.
        return batches.chunked(88).map { it.toTypedArray() }
    }

    private fun counter() = ThresholdCounter(nPeaks = 1, filterParam = 0.9, thresholdParam = 0.67,
        cooldownPeriod = 1000.0, axisCoefs = intArrayOf(0, 0, 1))

    @Test
    fun thresholdCounterCountsSquatsAcrossTheBatchesThePlayerSends() {
        val counter = counter()
        var reps: Any? = 0
        squatStream(10) { t, j -> t + j * 1000L / 52 }.forEach { reps = counter.process(it)["reps"] }
        assertEquals(10, reps)
    }

    @Test
    fun stillSignalAndResetCountNothing() {
        val counter = counter()
        squatStream(3) { t, j -> t + j * 1000L / 52 }.forEach { counter.process(it) }
        counter.reset()
        val still = Array(88) { DataRaw((it * 19).toString(), 0.0, 0.0, 0.0) }
        assertEquals(0, counter.process(still)["reps"])
        assertEquals(emptyMap<String, Any>(), counter.process(emptyArray()))
    }

    @Test
    fun repScoreWeighsEachExerciseTotalByItsFactor() = runBlocking {
        val cache = RepetitionCacheDataSourceImpl(ThresholdCounter())
        cache.repsIncrement(4, RepType.SQUATS.id, 1.5)
        cache.repsIncrement(7, RepType.SQUATS.id, 1.5)
        // A new segment restarts the segment count: its 2 reps add to the 7 already counted.
        cache.resetRepsBySegmentAndIncrementTotal()
        cache.repsIncrement(2, RepType.SQUATS.id, 1.5)
        cache.repsIncrement(3, RepType.PUSH_UPS.id, 2.0)
        // An unknown action counts as jumping jacks.
        cache.repsIncrement(1, "act-1", 0.5)
        assertEquals((9 * 1.5 + 3 * 2.0 + 1 * 0.5).toInt(), cache.repsScore.first())
        val reps = cache.sessionRepetitionExercises().associate { it.id to it.reps }
        assertEquals(9, reps[RepType.SQUATS.id])
        assertEquals(3, reps[RepType.PUSH_UPS.id])
        assertEquals(1, reps[RepType.JUMPING_JACKS.id])
        assertEquals(0, reps[RepType.CRUNCHES.id])
    }

    @Test
    fun heartRateZoneAndTargetRange() {
        val hr = HeartRateManager()
        // Age 30: 220 - 30 = 190; 152 bpm is 80 %; 160 bpm (84 %) is zone 4, 94 bpm (under 50 %) zone 0.
        assertEquals(80f, hr.calculatePercentatgeBMP(30f, 152f), 0.001f)
        assertEquals(4, hr.calculateZoneBMP(30f, 160f))
        assertEquals(0, hr.calculateZoneBMP(30f, 94f))
        assertEquals(5, hr.calculateZoneBMP(30f, 250f))
        assertEquals(listOf(70, 80), hr.workingAreaNumberToPercent(3))
        assertEquals(listOf(0, 50), hr.workingAreaNumberToPercent(0))
        assertEquals(listOf(90, 100), hr.workingAreaNumberToPercent(7))
    }

    @Test
    fun aHeartRateTooLowForTheFormulaBurnsNoCalories() {
        // Male, 70 kg, 30 years at 40 bpm: the formula gives about -2.4 kcal a minute.
        assertEquals(0f, HeartRateManager().getCaloriesWithHRSensor(true, 40f, 70f, 30, 1f), 0f)
    }
}
