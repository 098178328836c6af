/*
 * Stateless numeric helpers for sampled signals: trapezoidal integration of y over x, as a total
 * or as a running sum; a peak finder that flags samples straying from a moving mean by more than a
 * multiple of the moving standard deviation; and a low-pass filter that zeroes Fourier bins above
 * a cutoff and transforms back.
 */
package com.quamerel.algorithms.runningtechnique.utils

import com.quamerel.algorithms.runningtechnique.extension.calculateSD
import org.apache.commons.math3.complex.Complex
import org.apache.commons.math3.transform.DftNormalization
import org.apache.commons.math3.transform.FastFourierTransformer
import org.apache.commons.math3.transform.TransformType
import kotlin.math.abs

object Util {

    // Integrates y over x with the trapezoidal rule.
    fun trapz(y: DoubleArray, x: DoubleArray): Double {
        // Needs x at least as long as y, and fewer than two samples give 0.0. Example: y = [1, 3],
        // x = [0, 2] gives (3 + 1) * 2 / 2 = 4.0.
        val len = y.size
        var s: Double = 0.0

        var i = 1.0
        while (i < len) {
            s += (y[i.toInt()] + y[i.toInt() - 1]) * (x[i.toInt()] - x[i.toInt() - 1]) / 2
            i += 1.0
        }

        return s
    }

    // Running trapezoidal integral of y over x; the first element is 0.
    fun cumtrapz(y: DoubleArray, x: DoubleArray): Array<Double> {
        val len: Int = y.size

        // Element k integrates up to x[k]; for example, y = [1, 3, 5], x = [0, 1, 2] gives [0, 2,
        // 6].
        val s = Array(len) { 0.0 }

        var i = 1.0
        while (i < len) {
            s[i.toInt()] = (s[i.toInt() - 1] + (y[i.toInt()] + y[i.toInt() - 1]) * (x[i.toInt()] - x[i.toInt() - 1]) / 2)
            i += 1.0
        }

        return s
    }

    /**
     * At each rising edge into +1 after the first, reports the index of the largest dfY value seen
     * since the last report, while filtY drives the detection. lag must be at least 1 and no
     * larger than either array's length, or the seeding below indexes out of range.
     */
    fun findPeaks(dfY: DoubleArray, filtY: DoubleArray, lag: Int, threshold: Float, influence: Float): IntArray {
        val signal = IntArray(filtY.size)
        val filteredY = filtY.clone()

        val avgFilter = Array(filtY.size) { 0.0 }
        val stdFilter = Array(filtY.size) { 0.0 }

        avgFilter[lag - 1] = dfY.slice(0 until lag).average()
        stdFilter[lag - 1] = dfY.slice(0 until lag).toDoubleArray().calculateSD()

        val listPositions: MutableList<Int> = ArrayList()
        var posStartBigger = -1.0
        var posStartBiggerIndex = -1
        // Suppresses the first rising edge, so the stretch before it is never reported.
        var pastCicle = true

        // Runs through the last sample; each window below ends at i and stays inside filteredY.
        for (i in lag until dfY.size) {


            if (posStartBiggerIndex == -1 || dfY[i] > posStartBigger) {
                posStartBigger = dfY[i]
                posStartBiggerIndex = i
            }


            // Example: a previous mean of 10, a deviation of 2 and a threshold of 3 flag values
            // above 16 or below 4. With influence 0.5, a flagged 20 after a stored 10 is stored as
            // 15, which damps its pull on the next mean.
            if (abs(filtY[i] - avgFilter[i - 1]) > threshold * stdFilter[i - 1]) {
                if (filtY[i] > avgFilter[i - 1]) {
                    signal[i] = 1 // # Positive signal
                } else {
                    signal[i] = -1 // # Negative signal
                }
                // # Make influence lower
                filteredY[i] = (influence * filtY[i]) + ((1 - influence) * filteredY[i - 1])
            } else {
                // # No signal
                signal[i] = 0
                filteredY[i] = filtY[i]
            }

            // Adjust the filters
            avgFilter[i] = filteredY.slice(i - lag + 1..i).average()
            stdFilter[i] = filteredY.slice(i - lag + 1..i).toDoubleArray().calculateSD()
            if (signal[i - 1] != signal[i]) {
                if (signal[i] == 1) {
                    // Avoid starting with a peak at the first element
                    if (pastCicle) {
                        pastCicle = false
                    } else {
                        // we add previous value cause we are sure is the value peak
                        listPositions.add(posStartBiggerIndex)
                        // reset the peak
                        posStartBigger = -1.0
                        // The -1 index forces the next sample to start a fresh maximum.
                        posStartBiggerIndex = -1
                    }
                }
            }
        }

        return listPositions.toIntArray()
    }

    /**
     * The Commons Math transformer accepts only power-of-two lengths. STANDARD normalization
     * divides only the inverse by n, so an untouched spectrum returns the input. Example: an
     * interval of 0.01 s gives 100 Hz, and with n = 256 the bins are 0.390625 Hz apart.
     */
    fun lowPassFromFrequency(points: DoubleArray, samplingInterval: Double, lowPass: Int): DoubleArray {
        val signal: DoubleArray = points
        val n: Int = signal.size
        val mySamplingTime: Double = samplingInterval
        val samplingFrequency: Double = 1 / mySamplingTime
        val signalFrecuency: Double = samplingFrequency / n

        val fftCompute = FastFourierTransformer(DftNormalization.STANDARD)

        val freqValues = fftCompute.transform(signal, TransformType.FORWARD)

        if (lowPass < (samplingFrequency / 2)) {

            for (i in freqValues.indices) {
                val frecuency: Double = i * signalFrecuency
                // Clears bins above lowPass together with their mirrored negative-frequency bins;
                // at 100 Hz with lowPass 5, every bin above 5 Hz and below 95 Hz becomes zero.
                if (frecuency > lowPass && frecuency < (samplingFrequency - lowPass)) {
                    freqValues[i] = Complex(0.0, 0.0)
                }
            }
        }

        val recomposedSignal = fftCompute.transform(freqValues, TransformType.INVERSE)

        return recomposedSignal.map { it.real }.toDoubleArray()
    }

    fun orZero(value: Double?): Double {
        return value ?: 0.0
    }
}
