/*
 * Turns timestamped accelerometer packets into a cadence score, in steps per minute, for a runner.
 * process cuts the packets into overlapping time windows with splitBatches and runs configure on
 * each one. configure fills the shared private arrays in a fixed order: raw samples, low-pass
 * filtered samples, step indices, bad-step flags and a one-foot mask. Each later compute method
 * reads arrays set by the earlier ones. getAllKpis then maps the cadence onto a 0 to 1 score via
 * checkMetricsRules, and process adds each window's score weighted by that window's good-step
 * time.
 */
package com.quamerel.algorithms.runningtechnique

import com.quamerel.algorithms.runningtechnique.extension.median
import com.quamerel.algorithms.runningtechnique.extension.multiplication
import com.quamerel.algorithms.runningtechnique.extension.multiplicationArray
import com.quamerel.algorithms.runningtechnique.extension.subtractArray
import com.quamerel.algorithms.runningtechnique.extension.subtractArrays
import com.quamerel.algorithms.runningtechnique.extension.sum
import com.quamerel.algorithms.runningtechnique.model.AccContent
import com.quamerel.algorithms.runningtechnique.model.AccValues
import com.quamerel.algorithms.runningtechnique.utils.Util
import kotlin.math.max
import kotlin.math.min

/**
 * speed feeds the filter setting, the low-speed integration window and the cadence bands, so
 * changing it between calls shifts all three. batchPeriod and refreshTime are in seconds.
 */
class RunningComputePPM(var speed: Double, var batchPeriod: Int, var refreshTime: Float) : RunningComputeIntPPM {

    /**
     * Number of step intervals, which is one less than the number of step indices.
     */
    private var nSteps: Int = 0
    private var ppm: Double = 0.0
    private var timeInSteps: Double = 0.0
    private var df: Array<AccValues> = arrayOf()
    private var dfFilt: Array<AccValues> = arrayOf()
    private var steps: IntArray = intArrayOf()
    private var maxAndSteps: IntArray = intArrayOf()
    /**
     * One flag per interval in steps: 1 when the interval's length is far from the median,
     * otherwise 0.
     */
    private var badQualitySteps: IntArray = intArrayOf()
    /**
     * One 0/1 entry per interval, marking the steps of the foot chosen in getLeftSteps.
     */
    private var leftSteps: DoubleArray = doubleArrayOf()


    private var globCoefs: DoubleArray = doubleArrayOf()


    /**
     * INIT: arrays for processing of data
     */
    private var dfX: DoubleArray = doubleArrayOf()
    private var dfY: DoubleArray = doubleArrayOf()
    private var dfZ: DoubleArray = doubleArrayOf()
    private var dfTime: DoubleArray = doubleArrayOf()
    private var dfFiltTime: DoubleArray = doubleArrayOf()
    private var dfFiltY: DoubleArray = doubleArrayOf()
    private var dfFiltZ: DoubleArray = doubleArrayOf()


    /**
     * The order matters: correctSteps reads steps, the later methods read nSteps, and
     * computeLeftAndRightStart reads badQualitySteps. On any exception ppm and timeInSteps become
     * zero, so that window adds nothing to the weighted sums in process.
     */
    private fun configure(listAccContent: List<AccContent>) {
        try {
            df = readData(listAccContent).toTypedArray()

            dfX = df.map { it.x }.toDoubleArray()
            dfY = df.map { it.y }.toDoubleArray()
            dfZ = df.map { it.z }.toDoubleArray()
            dfTime = df.map { it.time }.toDoubleArray()

            dfFilt = applyFilter()

            dfFiltTime = dfFilt.map { it.time }.toDoubleArray()
            dfFiltY = dfFilt.map { it.y }.toDoubleArray()
            dfFiltZ = dfFilt.map { it.z }.toDoubleArray()


            // Both the raw and the filtered Y are negated before peak search; correctSteps then
            // snaps each index to a local minimum of raw Y.
            steps = Util.findPeaks(dfY.multiplication(-1), dfFiltY.multiplication(-1), 1, 0.4f, 0.1f)

            steps = correctSteps()
            nSteps = steps.size - 1
            maxAndSteps = computeMaxAndSteps()
            badQualitySteps = computeBadSteps()

            leftSteps = getLeftSteps()

            val ppmAndTime = computePpm()
            ppm = ppmAndTime.first
            timeInSteps = ppmAndTime.second
            globCoefs = computeGlobalCoeffs()


        }catch (e: java.lang.Exception){
            println(e.toString())
            ppm = ZERO
            timeInSteps = ZERO
        }
    }


    /**
     * Each window's scores are multiplied by its good-step seconds and added, not averaged. The
     * raw map holds the ppm of the last window that was configured.
     */
    fun process(dataAcc: Array<AccContent>): Pair<Map<String, Double>, Map<String, Double>> {
        val kpis = arrayOf("ppm" to 0.0,
                           "brake_speed" to 0.0,
                           "bouncing" to 0.0,
                           "body_impact" to 0.0,
                           "foot_symmetry" to 0.0,
                           "global" to 0.0).toMap().toMutableMap()


        if(dataAcc.isNotEmpty()) {
            val batches = splitBatches(dataAcc, batchPeriod, refreshTime)


            for(batch in batches){
                this.configure(batch)

                val scores = getAllKpis()

                for(key in scores.first.keys){
                    kpis[key] = (kpis[key] ?: 0.0) + (scores.first[key] ?: 0.0) * this.timeInSteps
                }


                kpis["global"] = (kpis["global"] ?: 0.0) + scores.second * this.timeInSteps
            }
        }

        val raw = getAllMetrics()

        return Pair(kpis, raw)
    }


    /**
     * Each sample's spacing is a quarter of the gap to the next packet, using integer division.
     * Example: stamps 1000 and 1082 give dt 20, so four samples land at 1.00, 1.02, 1.04 and 1.06
     * s. The last packet reuses the previous dt.
     */
    private fun readData(listAccContent: List<AccContent>): List<AccValues> {
        var valTs: Int
        var dt = 0
        val dataAcc = arrayListOf<AccValues>()

        for(position in listAccContent.indices){
            val ts = listAccContent[position].acc.timeStamp

            if(position == listAccContent.indices.last){
                valTs = listAccContent[position].acc.timeStamp
            }else{
                valTs = listAccContent[position + 1].acc.timeStamp
            }

            if(position != listAccContent.indices.last){
                dt = (valTs - ts)/4
            }

            for(n in listAccContent[position].acc.arrayAcc.indices) {
                val xValue = listAccContent[position].acc.arrayAcc[n].x
                val yValue = listAccContent[position].acc.arrayAcc[n].y
                val zValue = listAccContent[position].acc.arrayAcc[n].z
                dataAcc.add(AccValues(time = ((ts + n * dt).toDouble()/1000), x = xValue, y = yValue, z = zValue))
            }
        }
        return dataAcc
    }

    /**
     * Returns the largest power of two in the range, or 0 if there is none. Examples: 0..99 gives
     * 64, 0..1 gives 1, and 0..0 gives 0, because 0 fails isPowerOfTwo.
     */
    private fun findLastIndexPowerTwo(range: IntRange): Int {
        val end = range.last
        val start = range.first

        if(end >= start){
            var i = end
            while (!this.isPowerOfTwo(i)) {
                if (i == start){
                    return 0
                }
                i -= 1
            }
            return i
        }

        return 0
    }

    /**
     * Moves each step to the lowest raw Y within a quarter of the mean step spacing on either
     * side. With a spacing of 40 the window is idx-10 up to idx+10. Repeats until nothing changes,
     * for at most five passes.
     */
    override fun correctSteps(): IntArray {
        val avgStepTime = this.steps.slice((1..this.steps.lastIndex)).toIntArray().subtractArrays(this.steps.slice((0..this.steps.lastIndex - 1)).toIntArray()).average()
        var stepsIdx = this.steps.copyOf()
        var stepsIdxAux = this.steps.copyOf()

        var refSteps = true
        var cont = 0

        while(refSteps && cont < 5){
            for(i in stepsIdxAux.indices){
                val newIdx = stepsIdxAux[i]
                val lo = max(0,(newIdx - avgStepTime/4).toInt())
                val hi = min(df.lastIndex,(newIdx + avgStepTime/4 + 1).toInt())
                val tmp = dfY.slice(lo until hi)
                stepsIdx[i] = tmp.indexOf(tmp.minByOrNull { it }) + lo
            }

            // Steps that snapped onto the same sample merge here. refSteps is only re-evaluated
            // when the count is unchanged, so a pass that merges steps always forces another pass.
            stepsIdx = stepsIdx.distinct().toIntArray()
            if(stepsIdx.size == stepsIdxAux.size){
                refSteps = !(stepsIdx contentEquals stepsIdxAux)
            }
            stepsIdxAux = stepsIdx.copyOf()
            cont ++

        }

        return stepsIdx
    }

    /**
     * For each interval, gives the index of the highest raw Y between one step and the next.
     */
    override fun computeMaxAndSteps(): IntArray {
        val maxAndStepPosition = mutableListOf<Int>()
        for(i in 0 until this.nSteps){
            val tmp = dfY.slice(steps[i] until steps[i + 1])
            maxAndStepPosition.add(tmp.indexOf(tmp.maxByOrNull { it }) + steps[i])
        }

       return maxAndStepPosition.toIntArray()
    }

    /**
     * An interval is bad unless it lies strictly between 0.5 and 1.5 times the median interval.
     * With a median of 40, lengths of 20 or less and of 60 or more are flagged.
     */
    override fun computeBadSteps(): IntArray {
        println("nSteps: $nSteps")
        var output = Array<Int>(nSteps) { 0 }

        val medianNSteps = steps.slice(1..steps.lastIndex).toIntArray().subtractArrays(steps.slice(0..steps.lastIndex-1).toIntArray()).median()

        for(i in 0 until nSteps){
            val nStep = (steps[i + 1] - steps[i]).toDouble()

            if(!(nStep > 0.5*medianNSteps && nStep < 1.5*medianNSteps)){
                output[i] = 1
            }
        }
        return output.toIntArray()
    }


    /**
     * Alternates 1 and 0 over the good steps only, so a bad step does not break the alternation
     * and gets 0 in both arrays. Example: flags [0,1,0] give left [1,0,0] and right [0,0,1].
     */
    override fun computeLeftAndRightStart(): Pair<Array<Double>, Array<Double>> {
        var left = Array<Double>(nSteps) { 0.0 }
        var right = Array<Double>(nSteps) { 0.0 }

        var lr = 1.0
        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                left[i] = lr
                lr = (lr + 1) % 2
                right[i] = lr
            }

        }
        return Pair<Array<Double>, Array<Double>>(left, right)
    }



    /**
     * Filters in chunks whose lengths are powers of two. With 100 samples the chunks are 0..63,
     * 64..95 and 96..99. With speed 10 the third argument is 5, from 2*10/3.6 truncated, and 1/F_S
     * is the sample period at 52 Hz.
     */
    override fun applyFilter(): Array<AccValues> {

        val pwr2Index = findLastIndexPowerTwo(df.indices)
        val dfXPwr2 = dfX.slice(df.indices.first until pwr2Index).toDoubleArray()
        val dfYPwr2 = dfY.slice(df.indices.first until pwr2Index).toDoubleArray()
        val dfZPwr2 = dfZ.slice(df.indices.first until pwr2Index).toDoubleArray()

        val filterOrder = (2*speed/3.6).toInt()
        var dfXFilt = Util.lowPassFromFrequency(dfXPwr2, 1/F_S, filterOrder)
        var dfYFilt = Util.lowPassFromFrequency(dfYPwr2, 1/F_S, filterOrder)
        var dfZFilt = Util.lowPassFromFrequency(dfZPwr2, 1/F_S, filterOrder)


        var niter = pwr2Index
        while(niter <= df.indices.last){
            val left = this.df.indices.last - niter + 1

            // left counts the remaining samples, so the next chunk is the largest power of two
            // that fits in them.
            val index = findLastIndexPowerTwo(IntRange(0, left))
            val px = niter + index

            dfXFilt += Util.lowPassFromFrequency(dfX.slice(niter until px).toDoubleArray(), 1 / F_S, filterOrder)
            dfYFilt += Util.lowPassFromFrequency(dfY.slice(niter until px).toDoubleArray(), 1 / F_S, filterOrder)
            dfZFilt += Util.lowPassFromFrequency(dfZ.slice(niter until px).toDoubleArray(), 1 / F_S, filterOrder)

            niter = px
        }

        val dfFilt = mutableListOf<AccValues>()
        // This indexes the concatenated filtered arrays with df.indices, so the chunks together
        // must cover every sample.
        for(index in this.df.indices){

            dfFilt.add(AccValues(x = dfXFilt[index], y = dfYFilt[index], z = dfZFilt[index], time = df[index].time))
        }

        return dfFilt.toTypedArray()
    }




    /**
     * Integrates raw X from each Y peak to the next peak, the last one running to the end of df.
     * At speed 6 or below it instead uses a window of a quarter of the average step spacing around
     * the peak. The mask with the smaller summed integral is returned, and a tie returns the right
     * mask.
     */
    override fun getLeftSteps(): DoubleArray {
        val startIntegration = steps.slice((1 until steps.size)).toIntArray().subtractArrays(steps.slice(steps.indices).toIntArray())

        val averageIntegration = startIntegration.average()
        val tmp = maxAndSteps.copyOf().toMutableList()
        val xIntegration = mutableListOf<Double>()
        tmp.add(df.size - 1)

        for(i in 0 until nSteps){

            var xlo = tmp[i]
            var xhi = tmp[i + 1] + 1

            if(speed <= 6){
                xhi = min(df.indices.last, (tmp[i] + averageIntegration/4 + 1).toInt())
                xlo = max(df.indices.first,(tmp[i] - averageIntegration/4).toInt() )
            }


            xIntegration.add(Util.trapz(dfX.slice(xlo until xhi).toDoubleArray(), dfTime.slice(xlo until xhi).toDoubleArray()))
        }

        val (left, right ) = computeLeftAndRightStart()
        val leftDoubleArray = left.toDoubleArray()
        val rightDoubleArray = right.toDoubleArray()

        val lProduct = leftDoubleArray multiplicationArray xIntegration.toDoubleArray()
        val rProduct = rightDoubleArray multiplicationArray xIntegration.toDoubleArray()


        val lSum = lProduct.sum()
        val rSum = rProduct.sum()

        var foot = rightDoubleArray
        if(lSum < rSum){
            foot = leftDoubleArray
        }

        return foot
    }




    /**
     * The two fixed rows are combined and then divided by their total, so the coefficients sum to
     * 1. getAllKpis pairs them with the metrics by position.
     */
    override fun computeGlobalCoeffs(): DoubleArray {

        val apStock = doubleArrayOf(10.0, 7.0, 9.0, 4.0, 10.0)
        val toProStock = doubleArrayOf(10.0, 5.0, 10.0, 5.0, 10.0)

        val stock = apStock.sum(toProStock)
        val normalizeSum = stock.sum()
        return stock.map{it/normalizeSum}.toDoubleArray()

    }


    /**
     * Counts good steps only, over their summed seconds. Example: 10 good steps over 6.0 s give
     * 10*60/6 = 100. The seconds are also returned, as the window weight used in process.
     */
    override fun computePpm(): Pair<Double,Double> {
        var steptime = 0.0

        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                steptime += dfTime[steps[i + 1]] - dfTime[steps[i]]
            }
        }

        var ppm = (nSteps - badQualitySteps.sum())*60/steptime

        return Pair(ppm, steptime)
    }

    /**
     * For each good step, filtered Z minus its window mean (trapz divided by the time span) is
     * integrated cumulatively. The spread of that curve is collected, and the result is the
     * average over good steps.
     */
    override fun computeBrakingSpeed(): Double {
        var stopTimes = mutableListOf<Double>()

        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                var dfZFiltSliced = dfFiltZ.slice(steps[i] until steps[i + 1]).toDoubleArray()
                var dfTimeFiltSliced = dfFiltTime.slice(steps[i] until steps[i + 1]).toDoubleArray()

                dfZFiltSliced = dfZFiltSliced subtractArray Util.trapz(dfZFiltSliced,  dfTimeFiltSliced)/(dfTimeFiltSliced.last() - dfTimeFiltSliced.first())
                val vz = Util.cumtrapz(dfZFiltSliced,  dfTimeFiltSliced)

                val maxZ = vz.maxOrNull() ?: 0.0
                val minZ = vz.minOrNull() ?: 0.0

                stopTimes.add(maxZ - minZ)
            }

        }

        return stopTimes.average()
    }

    /**
     * Removes the mean and integrates cumulatively twice, from acceleration to a velocity-like
     * curve and then to a position-like curve. The peak-to-peak range of the second integral is
     * averaged over good steps.
     */
    override fun computeBouncing(): Double {
        var bouncing = mutableListOf<Double>()

        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                var dfYFiltSliced = dfFiltY.slice(steps[i] until steps[i + 1]).toDoubleArray()
                var dfTimeFiltSliced = dfFiltTime.slice(steps[i] until steps[i + 1]).toDoubleArray()

                dfYFiltSliced = dfYFiltSliced subtractArray Util.trapz(dfYFiltSliced,  dfTimeFiltSliced)/(dfTimeFiltSliced.last() - dfTimeFiltSliced.first())

                var yFilt = Util.cumtrapz(dfYFiltSliced,  dfTimeFiltSliced).toDoubleArray()


                yFilt = yFilt subtractArray  Util.trapz(yFilt,  dfTimeFiltSliced)/(dfTimeFiltSliced.last() - dfTimeFiltSliced.first())
                val yPos = Util.cumtrapz(yFilt,  dfTimeFiltSliced)

                val maxY = yPos.maxOrNull() ?: 0.0
                val minY = yPos.minOrNull() ?: 0.0

                bouncing.add(maxY - minY)
            }

        }

        return bouncing.average()
    }

    /**
     * Scales the lowest filtered Y of each good step against 9.81. A minimum of -4.905 gives
     * (9.81+4.905)/9.81 = 1.5.
     */
    override fun computeBodyImpact(): Double {
        var bodyImpact = mutableListOf<Double>()

        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                var dfYFiltSliced = dfFiltY.slice(steps[i] until steps[i + 1]).minOrNull()
                bodyImpact.add((9.81 - (dfYFiltSliced ?: 0.0))/9.81)
            }

        }

        return bodyImpact.average()
    }


    /**
     * The integrals of raw Y per good step are split by the leftSteps mask into two totals. Each
     * total is divided by its step count, and the right mean's share of both means is returned.
     */
    override fun computeFootSymmetry(): Double {
        var lField: Double = 0.0
        var rField: Double = 0.0


        for(i in 0 until nSteps){
            if(badQualitySteps[i] == 0){
                var dfYSliced = dfY.slice(steps[i] until steps[i + 1]).toDoubleArray()
                var dfTimeSliced = dfFiltTime.slice(steps[i] until steps[i + 1]).toDoubleArray()

                if(leftSteps[i] == 1.0){
                    lField += Util.trapz(dfYSliced,dfTimeSliced)
                }else{
                    rField += Util.trapz(dfYSliced,dfTimeSliced)
                }
            }

        }


        val maskLeft = leftSteps.sum()
        val maskRight = leftSteps.multiplication(-1).sum(1.0).sum() - badQualitySteps.sum()

        val meanLeft = if(maskLeft == 0.0) 0.0 else lField/maskLeft
        val meanRight = if(maskRight == 0.0) 0.0 else rField/maskRight


        return meanRight/(meanLeft + meanRight)
    }

    override fun getAllMetrics(): Map<String, Double> {
        return mapOf("ppm" to ppm)
    }

    /**
     * Only "ppm" is scored, and every other name gives 0. At speed 10 the bands are 113.25, 151,
     * 165.2 and 206.5. The score rises linearly from 0 at the first band to 0.5 at the second and
     * to 1 at the third, then falls to 0 at the fourth. Values below 113.25 or at or above 206.5
     * score 0.
     */
    override fun checkMetricsRules(metric: String, value: Double): Double {
        var ppmValue = 0.0

        if(metric == "ppm"){
            val ppmMaxS = this.speed*8.41 + 81.1
            val ppmMax = 1.25*ppmMaxS

            val ppmMinS = this.speed*6.51 + 85.9
            val ppmMin = 0.75*ppmMinS

            if(value < ppmMin){
                ppmValue = 0.0
            }else if(value >= ppmMin && value < ppmMinS){
                val a = 0.5/(ppmMinS - ppmMin)
                val b = -ppmMin*a
                ppmValue = a*value + b
            }else if(value >= ppmMinS && value < ppmMaxS){
                val a = 0.5/(ppmMaxS - ppmMinS)
                val b = 0.5 - ppmMinS*a
                ppmValue = a*value + b

            }else if(value >= ppmMaxS && value < ppmMax){
                val a = -1/(ppmMax - ppmMaxS)
                val b = 1 - ppmMaxS*a
                ppmValue = a*value + b
            }
        }

        return ppmValue
    }

    /**
     * global is the dot product of the scores and globCoefs, taken in the map's iteration order.
     * An exception is printed, and whatever was computed up to that point is returned.
     */
    override fun getAllKpis(): Pair<Map<String, Double>, Double> {
        val metrics = this.getAllMetrics()
        val kpis = mutableMapOf<String, Double>()
        var global = 0.0

        try {
            for (metric in metrics){
                kpis[metric.key] =  checkMetricsRules(metric.key, metric.value)
            }

            val aux =  kpis.values.toList()
            for(i in aux.indices){
                global += aux[i]* globCoefs[i]
            }

        }catch (e: java.lang.Exception){
            println(e.toString())
        }


        return Pair(kpis, global)
    }

    fun splitBatches(dataAcc: Array<AccContent>, batchPeriod: Int, refreshTime: Float): List<List<AccContent>> {
        val miniBatch = batchPeriod * 1000;
        // Timestamps are milliseconds. Windows last batchPeriod seconds and start again at the
        // first packet past refreshTime seconds. A single packet gives no batch.
        var stampTime = dataAcc.first().acc.timeStamp;
        val endPeriod = dataAcc[max(dataAcc.size-2, 0)].acc.timeStamp - miniBatch

        val batches = mutableListOf<List<AccContent>>();
        var nProc = 0

        // Each window gathers packets up to and including the first one at or past stampTime plus
        // the window length. The next window starts at the first packet at or past stampTime plus
        // the refresh time. Example: packets every 80 ms from 0, with a 5 s window and a 1 s
        // refresh, give a first window up to stamp 5040 and a next start at 1040.
        while(stampTime < endPeriod){
            var tempBatch = mutableListOf<AccContent>();
            var stampTime2 = stampTime + miniBatch;
            var stampTimeAux: Int
            var ix = nProc

            do{
                val content = dataAcc[ix]
                stampTimeAux = content.acc.timeStamp
                tempBatch.add(content)
                ix += 1

                // the next batch starts right after the samples inside the refresh window
                if(stampTimeAux < stampTime + 1000*refreshTime){
                    nProc = ix
                }
            }while(stampTimeAux < stampTime2)

            batches.add(tempBatch);
            stampTime = dataAcc[nProc].acc.timeStamp
        }

        return batches
    }



    /**
     * Zero and negative numbers are rejected before the bit test. For a positive n, n and (n-1)
     * clears the lowest set bit, leaving 0 only when one bit was set.
     */
    private fun isPowerOfTwo(n: Int): Boolean {
        return n > 0 && (n and (n - 1)) == 0
    }

    companion object {
        private const val F_S = 52.0
        private const val ZERO = 0.0
    }

}
