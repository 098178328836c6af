package com.quamerel.algorithms.repcounting

import java.util.Deque
import java.util.LinkedList
import kotlin.math.pow
import org.apache.commons.math3.util.FastMath

/**
 * axisCoefs needs at least three entries, read as x, y and z weights. With nPeaks of 0 or 1, every
 * accepted peak counts as a repetition.
 */
class ThresholdCounter(
        var nPeaks: Int = 0, var filterParam: Double = 0.0, var thresholdParam: Double = 0.0,
        var cooldownPeriod: Double = 0.0, var axisCoefs: IntArray = intArrayOf()
) : IThresholdCounter {
    /**
     * ------------------------------ CONSTANT --------------------------------------------------
     * ------------------------------------------------------------------------------------------
     */
    private val nSampleQueue: Double = 52.toDouble()
    /**
     * Pairs of filtered norm and timestamp; the last one holds the lowest value within the threshold window
     */
    private val currentMin: Deque<Pair<Double, Double>> = LinkedList()
    /**
     * Pairs of filtered norm and timestamp; the last one holds the highest value within the threshold window
     */
    private val currentMax: Deque<Pair<Double, Double>> = LinkedList()

    // Sample period in milliseconds at F_SAMPLING
    private val dt: Double = 19.230769230769234

    /**
     * ----------------------------- VARIABLES --------------------------------------------------
     * ------------------------------------------------------------------------------------------
     */
    private var reps: Int = 0
    private var previousIddle: Boolean = false
    /**
     * Standard deviation over the last 52 filtered samples, about one second at F_SAMPLING.
     */
    private var vt = VarianceTracker(nSampleQueue.toInt())
    private var previousNorm: Double = 0.0
    private var peakCounter: Int = 0
    private var cooldownCounter: Double = 0.0
    private var sampleCounter: Int = -1
    // Whether we can count repetition now (we can't if repetition is still not over)
    private var crossedDownAfterLastRep: Boolean = true
    // Previous threshold
    private var previousThreshold: Double = 0.0

    companion object {
        private const val THRESHOLD_WINDOW: Int = 3000
        private const val F_SAMPLING: Double = 52.00000
        private const val IDDLE_WINDOW: Int = 1000
        private const val IDDLE_STD_THR: Double = 0.370

        private const val OFFSET: Int = 100
        private const val TWO: Int = 2
    }

    fun reset() {
        reps = 0
        previousIddle = false
        vt = VarianceTracker(nSampleQueue.toInt())
        previousNorm = 0.0
        peakCounter = 0
        cooldownCounter = 0.0
        sampleCounter = -1
        crossedDownAfterLastRep = true
        previousThreshold = 0.0
        currentMin.clear()
        currentMax.clear()
    }

    /**
     * This method processes single data sample
     *
     * @param data Data data to be processed
     * @return Map<String, Any> of states and values
     */
    private fun processSample(data: Data): MutableMap<String, Any> {
        // ----------------------------------------------------------------
        val x = data.x
        val y = data.y
        val z = data.z
        val t = data.timestamp

        // Example with coefficients 1,1,1 and x=2, y=-100, z=0: sqrt(102² + 0 + 100²) ≈ 142.84. A
        // negative coefficient can make the sum negative and the norm NaN.
        val norm: Double = Math.sqrt((axisCoefs[0] * (x + OFFSET).pow(TWO)) +
                (axisCoefs[1] * (y + OFFSET).pow(TWO)) +
                (axisCoefs[2] * (z + OFFSET).pow(TWO)))

        // Start the counter here so that we can easily work with sample indexes
        sampleCounter += 1
        // ----------------------------------------------------------------

        /* --------------------------------------------------------------
            Low-pass filter
           -------------------------------------------------------------- */
        if (previousNorm == 0.0) previousNorm = norm
        // previousNorm holds the last filtered value, so this is an exponential moving average
        // seeded with the first norm. Example: filterParam 0.8, previous 100 and norm 110 give
        // 102.
        val normFilt: Double = filterParam * previousNorm + (1 - filterParam) * norm
        vt.addSample(normFilt)
        /* --------------------------------------------------------------
            Calculate standard deviation
           -------------------------------------------------------------- */
        val std: Double = vt.std()
        // With fewer than two samples the std is 0, so the first sample is idle.
        val iddle = (std <= IDDLE_STD_THR)

        /* --------------------------------------------------------------
            Shift min/max to input signal
            Threshold
           -------------------------------------------------------------- */
        updateMinMax(filtNorm = normFilt, timestamp = t)
        val currCalibratedMax = currentMax.last.first
        val currCalibratedMin = currentMin.last.first
        // Example: min 100, max 120 and thresholdParam 0.7 give th 114 and minTh 106.
        val th: Double = currCalibratedMin + thresholdParam * (currCalibratedMax - currCalibratedMin)
        val minTh: Double = currCalibratedMax - thresholdParam * (currCalibratedMax - currCalibratedMin)

        val passTh: Boolean = normFilt > th
        val rising: Boolean = normFilt > previousNorm
        // True when the previous sample sat below its threshold; together with passTh this marks
        // an upward crossing.
        val fallingTh: Boolean = previousThreshold > previousNorm
        // If we're rising and the previous sample was iddle,
        //  this also counts as a peak!
        val peakConditionMet1: Boolean = passTh && rising && fallingTh && !iddle
        val peakConditionMet2: Boolean = passTh && rising && previousIddle && !iddle

        // Repetition is considered "over" if we crossed below min threshold
        if (normFilt < minTh) crossedDownAfterLastRep = true
        /* --------------------------------------------------------------
            Check if this is a peak or anti-peak
           -------------------------------------------------------------- */
        // If cooldown counter is larger than 0, current repetition is still unfinished, just decrement
        //  the counter
        // Else if any of the conditions are met plus we are allowed to count the repetition,
        //  count the peak, and once N peaks are reached count the repetition and start the cooldown
        var newRep = false
        // Peaks during cooldown are dropped, not deferred. The cooldown drops by one sample period
        // per sample, so 500 lasts about 26 samples.
        if (cooldownCounter > 0) {
            cooldownCounter -= dt
        } else {
            if (peakConditionMet1 || peakConditionMet2) {
                // Until the signal drops below minTh after the last repetition, qualifying peaks
                // are ignored and not counted.
                if (crossedDownAfterLastRep) {
                    peakCounter++
                    if (peakCounter >= nPeaks) {
                        // peakCounter is cleared only here and in reset, so partial peak counts
                        // carry over.
                        peakCounter = 0
                        cooldownCounter = cooldownPeriod
                        reps++
                        newRep = true
                        // The next repetition needs the signal to fall below minTh first.
                        crossedDownAfterLastRep = false
                    }
                }
            }
        }

        /* --------------------------------------------------------------
            Update variables
           -------------------------------------------------------------- */
        previousNorm = normFilt
        previousThreshold = th
        previousIddle = iddle

        /* --------------------------------------------------------------
            Prepare dict to return
           -------------------------------------------------------------- */
        var out: MutableMap<String, Any> = mutableMapOf(
                "x" to data.x,
                "y" to data.y, "z" to data.z, "timestamp" to data.timestamp,
                "norm" to norm, "norm_filt" to normFilt, "th" to th,
                "passTh" to passTh, "reps" to reps, "newRep" to newRep,
                "iddle" to iddle,
                "std" to std, "minTh" to minTh, "crossedDown" to crossedDownAfterLastRep
        )
        return out
    }

    /**
     * This method completes the timestamps of raw data samples, processes them and gathers the states
     * and values into one dict of format Map<String, Any>
     *
     * @param rawData DataRaw array to be processed
     * @return Map<String, Any> of states and values
     */
    fun process(rawData: Array<DataRaw>): Map<String, Any> {
        val data = completeTimestamps(rawData)
        val output: MutableMap<String, Any> = mutableMapOf()
        for (e in data) {
            val out = processSample(e)
            // Keys repeat for every sample, so the result holds only the last sample's values.
            // reps keeps accumulating across calls until reset, and empty input gives an empty
            // map.
            output.putAll(out)
        }
        return output
    }

    /**
     * Monotonic deques keep the newest entry at the front and the oldest at the back. In
     * currentMax, values strictly increase toward the back, so last is the window maximum;
     * currentMin mirrors this.
     */
    override fun updateMinMax(filtNorm: Double, timestamp: Double) {
        val timestampThr = timestamp - THRESHOLD_WINDOW

        /* Remove old elements */
        while ((currentMax.isNotEmpty()) && (currentMax.last.second < timestampThr)) {
            currentMax.removeLast()
        }

        /* Remove old elements */
        while ((currentMin.isNotEmpty()) && (currentMin.last.second < timestampThr)) {
            currentMin.removeLast()
        }

        if (currentMax.isNotEmpty() && filtNorm >= currentMax.first.first) {
            // Entries no larger than the new one can never be the maximum again; ties are replaced
            // by the newer, longer-lived entry.
            while ((currentMax.isNotEmpty()) && (filtNorm >= currentMax.first.first)) {
                currentMax.removeFirst()
            }
            currentMax.addFirst(filtNorm to timestamp)
        } else {
            currentMax.addFirst(filtNorm to timestamp)
        }

        if (currentMin.isNotEmpty() && filtNorm <= currentMin.first.first) {
            while ((currentMin.isNotEmpty()) && (filtNorm <= currentMin.first.first)) {
                currentMin.removeFirst()
            }
            currentMin.addFirst(filtNorm to timestamp)
        } else {
            currentMin.addFirst(filtNorm to timestamp)
        }
    }

    /**
     * Samples come in batches of four, and only each batch's first timestamp is read; a batch with
     * an empty start is dropped. Example: starts 1000 and 1077 give spacing 19.25, so the samples
     * get 1000, 1019.25, 1038.5 and 1057.75.
     */
    private fun completeTimestamps(dataRaw: Array<DataRaw>): List<Data>{
        val data: MutableList<Data> = mutableListOf()
        val batchLen = 4
        for (i in dataRaw.indices step batchLen){
            val tsIni: String = dataRaw[i].timestamp
            if (tsIni.isNotEmpty()){
                // The batch start must parse as an integer, or toInt throws NumberFormatException.
                val tsIniInt: Int = tsIni.toInt()
                val nextBatch = FastMath.min(batchLen, dataRaw.size - (i + 1))
                val tsEndInt: Double
                val tsEndMinus1Int: Double
                val tsEnd: String = dataRaw[i + nextBatch].timestamp
                // With no end timestamp, the spacing is extrapolated from the previous batch start
                // to this one, or taken as the nominal sample period when there is no previous batch start.
                if (tsEnd.isEmpty()){
                    tsEndInt = tsIniInt.toDouble()
                    tsEndMinus1Int = if (i >= batchLen && dataRaw[i - batchLen].timestamp.isNotEmpty()) dataRaw[i - batchLen].timestamp.toDouble() else tsIniInt - batchLen * dt
                }
                else{
                    tsEndInt = tsEnd.toDouble()
                    tsEndMinus1Int = tsIniInt.toDouble()
                }
                val timestampsInter = (tsEndInt - tsEndMinus1Int) / batchLen
                for (j in 0 until FastMath.min(batchLen, dataRaw.size - i)) {
                    val tsDouble = tsIniInt + (j * timestampsInter)
                    data.add(Data(tsDouble, dataRaw[i + j].x, dataRaw[i + j].y, dataRaw[i +j].z))
                }
            }
        }
        return data
    }
}
