/*
 * Turns a recording of accelerometer bulks into running-technique metrics and 0 to 1 scores.
 * process and processLegacy cut the input into overlapping time windows with splitBatches, then
 * run configure on each window, which fills the shared per-batch fields in a fixed order: samples,
 * low-pass filtering, step detection and correction, per-step maxima, bad-step flags, left/right
 * assignment, cadence and score weights. The metric methods read those fields afterwards, and
 * getAllKpis maps the metrics through checkMetricsRules into scores and a weighted global value.
 * Because every result lives in instance fields, the metric methods only mean something right
 * after configure, and calls on one instance must not overlap.
 */
package com.quamerel.algorithms.runningtechnique

import com.google.gson.Gson
import com.peldavia.signalProcessing.filter.iir.Butterworth
import com.peldavia.signalProcessing.filter.iir.PassbandType
import com.quamerel.algorithms.runningtechnique.extension.median
import com.quamerel.algorithms.runningtechnique.extension.multiplication
import com.quamerel.algorithms.runningtechnique.extension.multiplicationArray
import com.quamerel.algorithms.runningtechnique.extension.subtractArray
import com.quamerel.algorithms.runningtechnique.extension.sum
import com.quamerel.algorithms.runningtechnique.extension.subtractArrays
import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.algorithms.runningtechnique.model.AccValues
import com.quamerel.algorithms.runningtechnique.model.RunningKpis
import com.quamerel.algorithms.runningtechnique.model.RunningMetrics
import com.quamerel.algorithms.runningtechnique.utils.Util
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

/**
 * speed sets the filter cut-off, the window choice in getLeftSteps and every scoring threshold;
 * batchPeriod and refreshTime are multiplied by 1000 before being compared with bulk timestamps,
 * giving the window length and the step between window starts.
 */
class RunningCompute(
    var speed: Double,
    var batchPeriod: Int,
    var refreshTime: Float
) : RunningComputeInt {

    companion object {

        private const val F_S = 52.0  //hz frequency del dispositivo
        private const val ZERO = 0.0

        /**
         * These strings key the metric map, the score map and the lookups in process;
         * getAllMetrics fills every one except global, so a metric lookup under global finds no
         * entry.
         */
        private const val footSymmetry = "foot_symmetry"
        private const val brakeSpeed = "brakeSpeed"
        private const val ppms = "ppm"
        private const val bodyImpact = "body_impact"
        private const val bouncing = "bouncing"
        private const val global = "global"

    }

    //calculados intermedios
    private var df = arrayOf<AccValues>()
    /**
     * Filtered copy of df with the same length and the same times, so an index into df is also an
     * index into dfFilt.
     */
    private var dfFilt = arrayOf<AccValues>()
    /**
     * Indices into df of step boundaries; each consecutive pair bounds one step, so there are
     * steps.size - 1 steps.
     */
    private var steps = intArrayOf()
    /**
     * One entry per step: the df index of the highest raw Y between that step's two boundaries.
     */
    private var maxAndSteps = intArrayOf()
    /**
     * One flag per step, 1 when the step's length is far from the median step length, else 0;
     * every metric skips steps flagged 1.
     */
    private var badQualitySteps = intArrayOf()
    /**
     * Per step, 1.0 for steps counted on the chosen side and 0.0 otherwise; bad steps are 0.0 here
     * as well.
     */
    private var leftSteps = doubleArrayOf()
    /**
     * Weights for the global score, paired by position with the metric order of getAllMetrics.
     */
    private var globCoefs = doubleArrayOf()

    /**
     * Raw per-axis columns and times of df, rebuilt by configure for each batch.
     */
    private var dfX = doubleArrayOf()
    private var dfY = doubleArrayOf()
    private var dfZ = doubleArrayOf()
    private var dfTime = doubleArrayOf()
    private var dfFiltTime = doubleArrayOf()
    private var dfFiltY = doubleArrayOf()
    private var dfFiltZ = doubleArrayOf()

    /**
     * Filtered samples of every batch in the current process call, appended in batch order; they
     * are reset at the start of process and processLegacy, and overlapping windows put the same
     * samples in more than once.
     */
    var totalX = doubleArrayOf()
    var totalY = doubleArrayOf()
    var totalZ = doubleArrayOf()

    //calculados finales
    private var nSteps = 0
    private var ppm = 0.0
    private var timeInSteps = 0.0

    private fun configure(
        listAccContent: List<AccContent>
    ) {
        // The order matters: each step reads fields set by the ones before it. If a step throws,
        // the step results are cleared, so the batch has no steps and no weight.
        try {
            //paso 1
            df = readData(listAccContent).toTypedArray()
            dfX = df.map { it.x }.toDoubleArray()
            dfY = df.map { it.y }.toDoubleArray()
            dfZ = df.map { it.z }.toDoubleArray()
            dfTime = df.map { it.time }.toDoubleArray()

            //paso 2
            dfFilt = applyFilter()
            dfFiltTime = dfFilt.map { it.time }.toDoubleArray()
            dfFiltY = dfFilt.map { it.y }.toDoubleArray()
            dfFiltZ = dfFilt.map { it.z }.toDoubleArray()

            //paso 3
            steps = Util.findPeaks(
                dfY.multiplication(-1),
                dfFiltY.multiplication(-1),
                lag = 1,
                threshold = 0.4F,
                influence = 0.1F
            )

            //paso 4
            steps = correctSteps()


            //paso 5
            nSteps = max(0, steps.size - 1)
            // computeMaxAndSteps reads nSteps, so nSteps must be set first; six boundaries give
            // five steps, and one or no peak gives zero steps.
            maxAndSteps = computeMaxAndSteps()

            //paso 6
            badQualitySteps = computeBadSteps()

            //paso 7
            leftSteps = getLeftSteps()

            //paso 8
            val ppmAndTime = computePpm()
            // timeInSteps, the seconds spent in good steps, is the weight each batch's scores
            // receive in the batch loops.
            this.ppm = ppmAndTime.first
            this.timeInSteps = ppmAndTime.second

            //paso 9
            globCoefs = computeGlobalCoeffs()

        } catch (e: Exception) {
            //ante un error de calculo el batch queda sin pasos y sin peso
            steps = intArrayOf()
            nSteps = 0
            maxAndSteps = intArrayOf()
            badQualitySteps = intArrayOf()
            leftSteps = doubleArrayOf()
            ppm = ZERO
            timeInSteps = ZERO
        }
    }

    //ejecuta config
    //calcula todos los kpi juntos con sus peso globales
    fun process(
        dataAcc: Array<AccContent>
    ):RunningTechniqueResponse{
        var globalKpi = mutableMapOf(
            ppms to ZERO,
            brakeSpeed to ZERO,
            bouncing to ZERO,
            bodyImpact to ZERO,
            footSymmetry to ZERO,
            global to ZERO
        )

        totalX = doubleArrayOf()
        totalY = doubleArrayOf()
        totalZ = doubleArrayOf()


        if (dataAcc.isNotEmpty()) {

            val dataAccBatches = splitBatches(dataAcc, batchPeriod, refreshTime)

            dataAccBatches.forEach {
                configure(
                    it
                )
                val batchKpis = getAllKpis()

                Gson()
                getAllMetrics()

                //acumulo los kpi de batches en una sola lista
                for (key in batchKpis.first.keys) {
                    val value = batchKpis.first[key] ?: ZERO
                    //en caso que sea el primer elemento agrego elemento al diccionario
                    globalKpi[key] = (globalKpi[key] ?: ZERO) + value * timeInSteps
                }

                globalKpi[global] = (globalKpi[global] ?: ZERO) + batchKpis.second * timeInSteps
            }
        }

        // After the loop, metrics and scores are read again from the fields the last configured
        // batch left; with empty input nothing is reconfigured, so they come from whatever the
        // fields held before, the initial empty arrays on a new instance.
        val metricsValues = getAllMetrics()
        val allKpis = getAllKpis()
        // getAllMetrics has no global entry, so metricsValues[global] is always null here.
        val ppm = Util.orZero(metricsValues[ppms])
        val brake = Util.orZero(metricsValues[brakeSpeed])
        val bodyImpactValue = Util.orZero(metricsValues[bodyImpact])
        val symmetry = Util.orZero(metricsValues[footSymmetry])
        val bouncingValue = Util.orZero(metricsValues[bouncing])
        val globalValue = Util.orZero(metricsValues[global])

        val metrics = RunningMetrics(
            ppm,
            brake,
            bodyImpactValue,
            bouncingValue,
            symmetry,
            globalValue
        )

        val ppmKpi = Util.orZero(allKpis.first[ppms])
        val bodyImpactKpi = Util.orZero(allKpis.first[bodyImpact])
        val bouncingKpi = Util.orZero(allKpis.first[bouncing])
        val brakeKpi = Util.orZero(allKpis.first[brakeSpeed])
        val symmetryKpi = Util.orZero(allKpis.first[footSymmetry])
        val globalKpiValue = Util.orZero(allKpis.first[global])

        val kpis = RunningKpis(
            ppms = ppmKpi,
            bodyImpact = bodyImpactKpi,
            bouncing = bouncingKpi,
            brakeSpeed = brakeKpi,
            footSymmetry = symmetryKpi,
            global = globalKpiValue
        )

        return RunningTechniqueResponse(metrics, kpis)
    }

    /**
     * Same batching as process, but it prints each batch's score map as JSON followed by a comma
     * and returns the running sums of scores weighted by each batch's timeInSteps, together with
     * the metrics of the last batch. A bouncing score of 0.8 over 12 s and 0.6 over 10 s sums to
     * 15.6; the sums are not divided by the total time.
     */
    fun processLegacy(dataAcc: Array<AccContent>): Pair<Map<String, Double>, Map<String, Double>> {
        var globalKpi2 = mutableMapOf(
            "ppm" to 0.0,
            "brakeSpeed" to 0.0,
            "bouncing" to 0.0,
            "body_impact" to 0.0,
            "foot_symmetry" to 0.0,
            "global" to 0.0
        )

        totalX = doubleArrayOf()
        totalY = doubleArrayOf()
        totalZ = doubleArrayOf()


        if (dataAcc.isNotEmpty()) {

            val dataAccBatches = splitBatches(dataAcc, batchPeriod, refreshTime)

            dataAccBatches.forEach {
                configure(
                    it
                )
                val batchKpis = getAllKpis()

                val jsonKPI = Gson().toJson(batchKpis.first) + ","

                println(jsonKPI)

                //acumulo los kpi de batches en una sola lista
                for (key in batchKpis.first.keys) {
                    val value = batchKpis.first[key] ?: 0.0
                    globalKpi2[key] = (globalKpi2[key]
                        ?: 0.0) + value * timeInSteps //en caso que sea el primer elemento agrego elemento al diccionario
                }

                // global is added on its own because getAllKpis returns it as the second value of
                // the pair, not inside the score map.
                globalKpi2["global"] = (globalKpi2["global"] ?: 0.0) + batchKpis.second * timeInSteps

            }
        }

        var metricsShow = getAllMetrics()

        return Pair(globalKpi2, metricsShow)
    }


    /**
     * Expands bulks into one AccValues per sub-sample, spacing sub-samples a quarter of the gap to
     * the next bulk apart and dividing times by 1000. Bulks at 1000 and 1081 give an integer gap
     * of 81 / 4 = 20, so the first bulk's samples sit at 1.000, 1.020, 1.040 and 1.060.
     */
    private fun readData(listAccContent: List<AccContent>): MutableList<AccValues> {
        val dataMutable = mutableListOf<AccValues>()

        val totalBulks = listAccContent.size
        val lastBatchIndex = listAccContent.indices.last

        var timeSpam = 0

        for (bulkIndex in 0 until totalBulks) {

            val initialBulkStamp = listAccContent[bulkIndex].acc.timeStamp

            val finalBulkStamp = if (bulkIndex == lastBatchIndex) {
                listAccContent[bulkIndex].acc.timeStamp
            } else {
                listAccContent[bulkIndex + 1].acc.timeStamp
            }

            // The last bulk has no successor, so it reuses the spacing of the bulk before it; with
            // a single bulk the spacing stays 0 and all of its samples share one time.
            if (bulkIndex != lastBatchIndex) {
                val bulkRate = finalBulkStamp - initialBulkStamp
                timeSpam = bulkRate / 4
            }

            val subSamples = listAccContent[bulkIndex].acc.arrayAcc.size

            for (subSampleIndex in 0 until subSamples) {
                val acc = listAccContent[bulkIndex].acc.arrayAcc[subSampleIndex]
                dataMutable.add(
                    AccValues(
                        x = acc.x,
                        y = acc.y,
                        z = acc.z,
                        time = (initialBulkStamp + subSampleIndex * timeSpam) / 1000.0
                    )
                )
            }

        }

        return dataMutable
        // datos de acc se pasan tiempostamp, subsamples, x, y, z
    }

    /**
     * Walks down from range.last to the largest power of two not below range.first, returning 0
     * when there is none or the range is empty; 3..10 gives 8, and 5..7 gives 0.
     */
    private fun findLastIndexPowerTwo(range: IntRange): Int {
        var maxIndex = range.last
        val minIndex = range.first
        if (maxIndex >= minIndex) {
            while (!isPowerOfTwo(maxIndex)) {
                if (maxIndex == minIndex) return 0
                maxIndex--
            }
            return maxIndex
        } else {
            return 0
        }
    }

    /**
     * number and (number - 1) clears the lowest set bit, so the result is zero only when exactly
     * one bit is set; 8 and 7 is 0, while 6 and 5 is 4.
     */
    private fun isPowerOfTwo(number: Int): Boolean {
        return number > 0 && (number and (number - 1)) == 0
    }

    //--------
    override fun correctSteps(): IntArray {

        // coefOfQuancy is the mean gap between consecutive detected peaks, or 0 with fewer than
        // two peaks; each peak is then moved to the lowest raw Y within a quarter of that gap on
        // either side.
        val coefOfQuancy = steps.slice(1..steps.size - 1).toIntArray()
            .subtractArrays(steps.slice(0 until steps.size - 1).toIntArray())
            .average()
            .let { if (it.isNaN()) ZERO else it }

        var stepsCorrect = steps.clone()
        var stepsAux = steps.clone()
        var hasChange = true
        var countCompleteLoop = 0

        // Moving peaks can land two neighbours on the same minimum, so duplicates are dropped and
        // the pass repeats on the result until nothing changes, at most five times. With a mean
        // gap of 40, a step at 100 searches indices 90 until 111.
        while (hasChange && countCompleteLoop < 5) {
            for (index in stepsAux.indices) {
                val lowerRange =
                    max(
                        0,
                        (stepsAux[index] - (coefOfQuancy / 4)).toInt()
                    ) //por que divido por 4??

                // The upper end is capped at the last index of df and the range excludes it, so
                // the final sample is never chosen.
                val upperRange =
                    min(
                        df.indices.last,
                        ((stepsAux[index] + (coefOfQuancy / 4)) + 1).toInt()
                    )//por que divido por 4??

                val range = lowerRange until upperRange

                //indice del minimo de la ventana, -1 si la ventana esta vacia
                val rangeValues = dfY.slice(range)
                stepsCorrect[index] = rangeValues.indexOf(rangeValues.minBy { it }) + lowerRange
            }

            stepsCorrect = stepsCorrect.distinct().toIntArray()

            // Equal size and equal contents mean the pass moved no step.
            if (stepsCorrect.size == stepsAux.size && stepsCorrect.contentEquals(stepsAux)) {
                hasChange = false
            }
            stepsAux = stepsCorrect.clone()
            countCompleteLoop++
        }

        return stepsCorrect
    }

    /**
     * For each step, the offset of the largest raw Y in the slice from its start boundary up to
     * the next boundary is added back to the start, giving a df index. Relies on steps holding
     * nSteps + 1 entries, which configure sets just before.
     */
    override fun computeMaxAndSteps(): IntArray {

        var maxAndSteps: MutableList<Int> = arrayListOf()

        for (index in 0 until nSteps) {
            var outM =
                dfY.slice(steps[index] until steps[index + 1])

            var maxIndex = outM.indexOf(outM.maxBy { it }) + steps[index]
            maxAndSteps.add(maxIndex)
        }

        return maxAndSteps.toIntArray()
    }

    /**
     * A step is flagged bad (1) unless its length lies strictly between 0.5 and 1.5 times the
     * median step length; with a median of 50 samples, lengths 30 and 70 are good, 20 and 80 are
     * bad. With fewer than two boundaries there are no steps, and a copy of the boundary array is
     * returned instead.
     */
    override fun computeBadSteps(): IntArray {

        val out = if (steps.size > 1) {
            val badQualityStepsTem = Array(nSteps) { 0 }
            val amplitudes = steps.slice(1..steps.size - 1).toIntArray()
                .subtractArrays(steps.slice(0..steps.size - 2).toIntArray())
                .median()

            //calcula los steps buenos y el el resto los pone 1
            for (index in 0 until nSteps) {
                val sizeArea = (steps[index + 1] - steps[index]).toDouble()
                val goodCond = 0.5F * amplitudes < sizeArea && sizeArea < 1.5F * amplitudes
                if (!goodCond) {
                    badQualityStepsTem[index] = 1
                }
            }

            badQualityStepsTem.toIntArray()
        } else {
            steps.toMutableList().toIntArray()
        }

        return out
    }

    //devuelve un par de listas de doubles con la unidades
    override fun computeLeftAndRightStart(): Pair<Array<Double>, Array<Double>> {

        // Good steps alternate between the two arrays, starting in leftStart, while bad steps stay
        // 0 in both and do not break the alternation; good, bad, good gives left [1, 0, 0] and
        // right [0, 0, 1].
        var leftStart = Array(nSteps) { 0.0 }
        var rightStart = Array(nSteps) { 0.0 }

        var start = 1.0

        for (i in 0 until nSteps) {
            if (badQualitySteps[i] == 0) {
                leftStart[i] = start
                start = (start + 1.0) % 2
                rightStart[i] = start
            }
        }

        return Pair(leftStart, rightStart)
    }

    /**
     * Low-pass filters each axis with a cut-off of 2 * speed / 3.6, so speed 10 gives about 5.56;
     * the result keeps the times from df and is also appended to totalX, totalY and totalZ.
     */
    override fun applyFilter(): Array<AccValues> {
        //esto tiene sentido or not?

        val dataX = dfX.map { it.toFloat() }.toMutableList()
        val dataY = dfY.map { it.toFloat() }.toMutableList()
        val dataZ = dfZ.map { it.toFloat() }.toMutableList()

        //PASA BAJO
        var frecCut = (2 * speed) / (3.6)

        // Filtering forward, reversing, filtering again and reversing back cancels the phase delay
        // of a single pass, so filtered peaks stay aligned with the raw indices in df. Each pass
        // of each axis uses a freshly initialised filter, so no state carries between them.
        val floatXT = lowPass(lowPass(dataX, frecCut).reversed(), frecCut).reversed()

        val floatYT = lowPass(lowPass(dataY, frecCut).reversed(), frecCut).reversed()

        val floatZT = lowPass(lowPass(dataZ, frecCut).reversed(), frecCut).reversed()

        totalX = totalX + floatXT.map { it.toDouble() }
        totalY = totalY + floatYT.map { it.toDouble() }
        totalZ = totalZ + floatZT.map { it.toDouble() }

        //aqui calcular data filt
        var dataFilter = mutableListOf<AccValues>()
        // dfX, dfY, dfZ and df all come from the same configure call, so every list has df.size
        // entries and index i lines up across them.
        for (i in df.indices) {
            val x = floatXT[i].toDouble()
            val y = floatYT[i].toDouble()
            val z = floatZT[i].toDouble()
            val time = df[i].time

            dataFilter.add(AccValues(time, x, y, z))
        }

        return dataFilter.toTypedArray()
    }

    /** One pass of a freshly initialised low-pass filter over data. */
    private fun lowPass(data: List<Float>, frecCut: Double): List<Float> {
        val filter = Butterworth(2, PassbandType.LOWPASS, 1.0, frecCut, (1 / F_S))
        filter.initialize()
        return data.map { filter.filter(it) }
    }

    //se hace en la descripcion de paso 7
    override fun getLeftSteps(): DoubleArray {

        //Buscar el mínimo global previo a cada maximo

        val coefOfQuancy = steps.slice(1 until steps.size).toIntArray()
            .subtractArrays(steps.slice(steps.indices).toIntArray()).average()
            .let { if (it.isNaN()) ZERO else it }

        // For each step, a window of raw X and its times go to Util.trapz. At speed 6 or below,
        // the window reaches a quarter of the mean peak gap either side of the step's maximum.
        // Above that, it runs from this maximum to the next one, inclusive. indexList gains the
        // last df index so that the last step's window ends at the end of the data.
        val accIntegral: MutableList<Double> = mutableListOf()
        var indexList = maxAndSteps.clone().toMutableList()
        indexList.add(df.size - 1)

        for (index in 0 until nSteps) {
            val lowRange: Int
            val upRange: Int

            if (speed <= 6) {
                upRange = min(
                    df.indices.last, ((indexList[index] + (coefOfQuancy / 4)) + 1).toInt()
                )

                lowRange = max(
                    0, (indexList[index] - (coefOfQuancy / 4)).toInt()
                )
            } else {
                lowRange = indexList[index]
                upRange = indexList[index + 1] + 1
            }

            val dfResult = dfX.slice(lowRange until upRange).toDoubleArray()
            val timeReuslt = dfTime.slice(lowRange until upRange).toDoubleArray()

            accIntegral.add(
                Util.trapz(
                    dfResult,
                    timeReuslt
                )
            )
        }

        // Both alternating assignments are applied to the per-step trapz values, and the one with
        // the smaller total is kept as leftSteps, so a 1.0 in the result marks the steps of the
        // chosen side.
        val leftStartsMod = computeLeftAndRightStart()
        val leftStarts = leftStartsMod.first.toDoubleArray()
        val rightStarts = leftStartsMod.second.toDoubleArray()

        val leftForce =
            leftStarts.multiplicationArray(accIntegral.toDoubleArray())
        val rightForce =
            rightStarts.multiplicationArray(accIntegral.toDoubleArray())

        //compara los resultados de left y right y asigna el mejor
        return if (leftForce.sum() < rightForce.sum()) {
            leftStarts //left
        } else {
            rightStarts //right
        }
    }

    /**
     * The weights are divided by their total so they sum to one; their order must match the metric
     * order of getAllMetrics, because getAllKpis pairs them by index.
     */
    override fun computeGlobalCoeffs(): DoubleArray {
        val metrics1 = doubleArrayOf(10.0, 7.0, 9.0, 4.0, 10.0)
        val metrics2 = doubleArrayOf(10.0, 5.0, 10.0, 5.0, 10.0)

        val rawWeights = metrics1.sum(metrics2)
        val summationWeights = rawWeights.sum()
        val weights = rawWeights.map { it / summationWeights }

        return weights.toDoubleArray()
    }

    /**
     * Only good steps count: their durations add up to timeOnSteps, and the bad-flag total is
     * subtracted from nSteps. Ten steps with 2 bad, the 8 good ones spanning 4 s, give 60 * 8 / 4
     * = 120 per minute. The time is returned as well and becomes the batch weight.
     */
    override fun computePpm(): Pair<Double, Double> {
        var timeOnSteps = 0.0
        val ppm = if (nSteps > 0) {
            for (index in 0 until nSteps) {
                if (badQualitySteps[index] == 0) {
                    timeOnSteps += (dfTime[steps[index + 1]] - dfTime[steps[index]])
                }
            }
            (60 * (nSteps - badQualitySteps.sum())) / timeOnSteps
        } else 0.0

        return Pair(ppm, timeOnSteps)
    }

    /**
     * For each good step, filtered Z between its boundaries has its time-average subtracted, which
     * is the trapz value over the step's duration, so a constant offset does not build up in the
     * running integral. The range of that cumulative integral is recorded, and the result is the
     * mean over good steps.
     */
    override fun computeBrakingSpeed(): Double {
        val brakingSpeed = mutableListOf<Double>()

        for (index in 0 until nSteps) {
            if (badQualitySteps[index] == 0) {
                val dfFiltZF = dfFiltZ.slice(steps[index] until steps[index + 1]).toDoubleArray()
                val timeResult =
                    dfFiltTime.slice(steps[index] until steps[index + 1]).toDoubleArray()
                val res = dfFiltZF.subtractArray(
                    //DATA CALCULADA
                    Util.trapz(
                        dfFiltZF,
                        timeResult
                    ) / (timeResult.last() - timeResult.first())
                )

                val trapzCum = Util.cumtrapz(res, timeResult)
                brakingSpeed.add((trapzCum.max() ?: ZERO) - (trapzCum.min() ?: ZERO))
            }
        }

        // The average of an empty list is NaN, so a batch with no good steps reports 0.
        var result =if(!brakingSpeed.average().isNaN()){
            brakingSpeed.average()
        } else {
            ZERO
        }

        return result
    }

    /**
     * Same per-step scheme as computeBrakingSpeed but on filtered Y and integrated twice. The
     * first cumulative integral has its own time-average removed before the second, so neither
     * stage builds up a constant drift. The range of the second integral is averaged over good
     * steps.
     */
    override fun computeBouncing(): Double {
        val bounce = mutableListOf<Double>()

        for (index in 0 until nSteps) {
            if (badQualitySteps[index] == 0) {
                val dfFiltYF = dfFiltY.slice(steps[index] until steps[index + 1]).toDoubleArray()
                val timeResult =
                    dfFiltTime.slice(steps[index] until steps[index + 1]).toDoubleArray()
                val res =
                    dfFiltYF.subtractArray(
                        Util.trapz(dfFiltYF, timeResult) / ((timeResult.last() - timeResult.first()))
                    )

                val galt = Util.cumtrapz(res, timeResult)

                val speedValues =
                    (Util.trapz(
                        galt.toDoubleArray(),
                        timeResult
                    )
                            / ((timeResult.last() - timeResult.first())))

                val newgalt = galt.toDoubleArray().subtractArray(speedValues)

                val bouValues = Util.cumtrapz(newgalt, timeResult)
                bounce.add((bouValues.max() ?: ZERO) - (bouValues.min() ?: ZERO))
            }
        }

        var result =if(!bounce.average().isNaN()){
            bounce.average()
        } else {
            ZERO
        }

        return result
    }

    /**
     * Per good step, how far the lowest filtered Y falls below 9.81, relative to 9.81: a minimum
     * of -4.905 gives 1.5 and a minimum of 9.81 gives 0, averaged over good steps.
     */
    override fun computeBodyImpact(): Double {
        val bodyImpact = mutableListOf<Double>()

        for (index in 0 until nSteps) {
            if (badQualitySteps[index] == 0) {

                val result = dfFiltY.slice(steps[index] until steps[index + 1])
                bodyImpact.add((9.81 - (result.min() ?: 0.0)) / 9.81)
            }
        }

        var result =if(!bodyImpact.average().isNaN()){
            bodyImpact.average()
        } else {
            ZERO
        }
        return result
    }

    /**
     * Adds, per side, the trapz area of raw Y over each good step, divides each sum by that side's
     * step count and returns right / (left + right). Equal averages give 0.5, and zero on both
     * sides gives 0 / 0, which is NaN.
     */
    override fun computeFootSymmetry(): Double {

        var accLeft = 0.0
        var accRight = 0.0

        for (index in 0 until nSteps) {
            if (badQualitySteps[index] == 0) {
                val yFilt = dfY.slice(steps[index] until steps[index + 1]).toDoubleArray()
                val dfFiltT =
                    dfFiltTime.slice(steps[index] until steps[index + 1]).toDoubleArray()

                val result =
                    Util.trapz(yFilt, dfFiltT)

                if (leftSteps[index]==1.0) {
                    accLeft += result
                } else {
                    accRight += result
                }
            }
        }

        val sumLeftSteps = leftSteps.sum()
        val sumStepsInverted = leftSteps.multiplication(-1).sum(1.0).sum()
        val sumBadSteps = badQualitySteps.sum()

        // sumStepsInverted is built from the negated leftSteps; the bad-step total is taken off it
        // because bad steps also carry 0 in leftSteps.
        val sumRightSteps = sumStepsInverted - sumBadSteps

        val accLeftWeight = if(sumLeftSteps!=ZERO) {
            accLeft / sumLeftSteps //normalizado
        } else {
            ZERO
        }

        val accRightWeight = if(sumRightSteps!=ZERO) {
            accRight / sumRightSteps
        } else {
            ZERO
        }

        val symmetry = accRightWeight / (accLeftWeight + accRightWeight)
        return symmetry
    }

    /**
     * ppm is the value stored by configure, while the other four are recomputed from the current
     * batch fields on every call; mapOf keeps this insertion order, which getAllKpis relies on to
     * pair values with globCoefs.
     */
    override fun getAllMetrics(): Map<String, Double> {
        return mapOf(
            ppms to this.ppm,
            brakeSpeed to this.computeBrakingSpeed(),
            bouncing to this.computeBouncing(),
            bodyImpact to this.computeBodyImpact(),
            footSymmetry to this.computeFootSymmetry()
        )
    }

    /**
     * Scoring curves per metric. For ppm the score is a piecewise-linear peak: 0 below floorFloor,
     * rising to 0.5 at floorUp and to 1 at upUp, then falling to 0 at upFloor. At speed 10 the
     * breakpoints are 113.25, 151, 165.2 and 206.5, so 158.1 scores 0.75.
     */
    override fun checkMetricsRulesLegacy(metric: String, value: Double): Double {
        if (metric == ppms) {
            val upUp = 8.41 * this.speed + 81.1
            val upFloor = upUp * 1.25
            val floorUp = 6.51 * this.speed + 85.9
            val floorFloor = floorUp * 0.75
            if (value < floorFloor) {
                return 0.0
            }
            if (floorFloor <= value && value < floorUp) {
                val m = 0.5 / (floorUp - floorFloor)
                return (m * value + ((-floorFloor) * m))
            }
            if (floorUp <= value && value < upUp) {
                val m = 0.5 / (upUp - floorUp)
                return (m * value + (0.5 - (floorUp * m)))
            }
            if (upUp <= value && value < upFloor) {
                val m = -1 / (upFloor - upUp)
                return (m * value + (1 - (upUp * m)))
            }
            return 0.0
        } else if (metric == brakeSpeed) {
            // The score falls linearly from 1 at zero to 0 at speed / 3.6 * 0.36 and is 0 above
            // it; at speed 10 the limit is 1.0, so 0.25 scores 0.75.
            val brakeSpeedBad = this.speed / 3.6 * 0.36
            val brakeSpeedGoodUp = 1 - (value / brakeSpeedBad)
            if (value > brakeSpeedBad) {
                return 0.0
            }
            return brakeSpeedGoodUp
        } else if (metric == bouncing) {
            // Logistic curve centred at 0.1: 0.05 scores about 0.993 and 0.15 about 0.007.
            return (1 / (1 + exp(100 * value - 10)))
        } else if (metric == bodyImpact) {
            // Linear from 1 down to 0 at 0.175 * speed; at speed 10 that limit is 1.75, so 0.7
            // scores 0.6.
            val bodyImpactBad = 0.175 * this.speed
            val bodyImpactGoodUp = 1 - (value / bodyImpactBad)
            if (value > bodyImpactBad) {
                return 0.0
            }
            return bodyImpactGoodUp
        } else if (metric == footSymmetry) {
            //un valor NaN o infinito devuelve 0
            if (value.isNaN() || value.isInfinite()) {
                return 0.0
            }

            // Highest at 1 for a symmetry of 0.5, falling by 2 per unit away from it and clipped
            // to 0..1; 0.4 scores 0.8.
            val footSymmetryGoodUp = 1 - (2 * abs((value - 0.5)))
            if (footSymmetryGoodUp <= 0) {
                return 0.0
            }
            if (footSymmetryGoodUp >= 1) {
                return 1.0
            }
            return footSymmetryGoodUp
        } else {
            return 0.0
        }
    }

    /**
     * ppm, footSymmetry and unknown keys keep ZERO; the other three go through the banded
     * functions at the end of the class.
     */
    override fun checkMetricsRules(metric: String, value: Double): Double {

        var result = ZERO

        result = when (metric) {
            ppms -> {
                result
            }

            bodyImpact -> {
                result = this.getBodyImpact(this.speed, value)
                result
            }

            bouncing -> {
                result = this.getBounceKpi(value)
                result
            }

            brakeSpeed -> {
                result = this.getBrakeSpeedKpi(this.speed, value)
                result
            }

            footSymmetry -> {
                result
            }

            else -> result
        }

        return result
    }

    /**
     * Scores are written in metric order into a LinkedHashMap, so response.values line up with
     * globCoefs. Before any configure has reached its last step, globCoefs is empty, the first
     * index access throws and global stays 0.
     */
    override fun getAllKpis(): Pair<Map<String, Double>, Double> {

        val metricsValues = getAllMetrics()
        var response = LinkedHashMap<String, Double>()
        var global = 0.00
        try {

            metricsValues.forEach{
                response[it.key] = checkMetricsRules(it.key, it.value)
            }

            val result2 = ArrayList(response.values)

            for (index in 0 until result2.size) {
                global += result2[index] * globCoefs[index]
            }

        } catch (e: Exception) {
            //se devuelve el global acumulado hasta el error
        }

        return Pair(response, global)
    }

    /**
     * Cuts the bulks into windows batchPeriod * 1000 timestamp units long, with starts that
     * advance by about refreshTime * 1000. Each window runs from its start bulk up to and
     * including the first bulk at or past its end, so windows overlap when refreshTime is below
     * batchPeriod. Windows are made only while the start is more than one period before the last
     * timestamp, which keeps the inner index inside the array when timestamps ascend. dataAcc must
     * not be empty.
     */
    fun splitBatches(
        dataAcc: Array<AccContent>,
        batchPeriod: Int,
        refreshTime: Float
    ): List<List<AccContent>> {
        val timeInMilli = batchPeriod * 1000

        var criterioParada = dataAcc.first().acc.timeStamp //inicializado

        val endTimeStamp = dataAcc.last().acc.timeStamp - timeInMilli

        val minInMilli = 1000 * refreshTime
        var dataBatch2 = mutableListOf<List<AccContent>>()
        var absCounter = 0

        while (criterioParada < endTimeStamp) {
            val currentTimeStop = criterioParada + timeInMilli

            var auxCounter: Int = absCounter
            var tempList = mutableListOf<AccContent>()
            var hasNext = true
            while (hasNext) {
                //obtengo la data dsde el current hasta current mas recorte
                val auxData = dataAcc[auxCounter]
                val auxTimeStamp = auxData.acc.timeStamp
                tempList.add(auxData)
                auxCounter++
                hasNext = auxTimeStamp < currentTimeStop
                //el siguiente batch empieza tras el tiempo de refresco
                if (auxTimeStamp < criterioParada + minInMilli) {
                    // The next start is the first bulk at or after start + refreshTime * 1000.
                    // When refreshTime is positive, the start bulk itself always passes this test,
                    // so each window advances by at least one bulk. Bulks every 1000 from 0 to
                    // 10000, with period 4 and refresh 2, give windows starting at 0, 2000 and
                    // 4000.
                    absCounter = auxCounter
                }
            }

            dataBatch2.add(tempList)
            criterioParada = dataAcc[absCounter].acc.timeStamp
        }

        return dataBatch2
    }

    /**
     * Bands of half an interval, where interval = 0.054 * speed + 0.908: below half an interval
     * scores 1, then 0.8, 0.6, 0.4 and 0.2, and 0 from 2.5 intervals up or for negative values. At
     * speed 10 the interval is 1.448, so 1.0 scores 0.8.
     */
    override fun getBodyImpact(speed: Double, bodyImpactMetric: Double): Double {
        val interval = 0.054 * speed + 0.908

        if (0 <= bodyImpactMetric && bodyImpactMetric < interval / 2) {
            return 1.0
        } else if (interval / 2 <= bodyImpactMetric && bodyImpactMetric < interval) {
            return 0.8
        } else if (interval <= bodyImpactMetric && bodyImpactMetric < interval * 1.5) {
            return 0.6
        } else if (interval * 1.5 <= bodyImpactMetric && bodyImpactMetric < interval * 2) {
            return 0.4
        } else if (interval * 2.0 <= bodyImpactMetric && bodyImpactMetric < interval * 2.5) {
            return 0.2
        }
        return ZERO
    }

    /**
     * interval = speed / 3.6 * 0.36, and each fifth of it lowers the score by 0.2, from 1.0 below
     * a fifth down to 0 at the interval or above and for negative values; at speed 10 the interval
     * is 1.0, so 0.5 scores 0.6.
     */
    override fun getBrakeSpeedKpi(speed: Double, brakeSpeedMetric: Double): Double {
        val interval = speed / 3.6 * 0.36
        if (0 <= brakeSpeedMetric && brakeSpeedMetric < interval / 5) {
            return 1.0
        } else if (interval / 5 <= brakeSpeedMetric && brakeSpeedMetric < interval * 0.4) {
            return 0.8
        } else if (interval * 0.4 <= brakeSpeedMetric && brakeSpeedMetric < interval * 0.6) {
            return 0.6
        } else if (interval * 0.6 <= brakeSpeedMetric && brakeSpeedMetric < interval * 0.8) {
            return 0.4
        } else if (interval * 0.8 <= brakeSpeedMetric && brakeSpeedMetric < interval) {
            return 0.2
        }
        return ZERO
    }

    /**
     * The metric is scaled by 100 and banded: below 4 scores 1.0, below 8 scores 0.8, below 12
     * scores 0.6, then two-wide bands give 0.4 and 0.2, and from 16 up or for negative values the
     * score is 0; 0.05 becomes 5 and scores 0.8.
     */
    override fun getBounceKpi(bounceMetric: Double): Double {
        val currentValue2 = bounceMetric * 100
        if (0 <= currentValue2 && currentValue2 < 4) {
            return 1.0
        } else if (4 <= currentValue2 && currentValue2 < 8) {
            return 0.8
        } else if (8 <= currentValue2 && currentValue2 < 12) {
            return 0.6
        } else if (12 <= currentValue2 && currentValue2 < 14) {
            return 0.4
        } else if (14 <= currentValue2 && currentValue2 < 16) {
            return 0.2
        }
        return ZERO
    }
}
