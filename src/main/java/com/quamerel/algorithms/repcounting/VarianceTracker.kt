package com.quamerel.algorithms.repcounting

import java.util.Queue
import kotlin.math.max
import kotlin.math.pow
import org.apache.commons.collections4.queue.CircularFifoQueue

/**
 * Running mean and mean of squares over the last maxN samples; CircularFifoQueue rejects a maxN
 * below 1.
 */
class VarianceTracker(val maxN: Int) {
    private  var n: Int = 0 // Start at 0 samples
    private var xMean: Double = 0.0
    private var x2Mean: Double = 0.0
    val samples: Queue<Double> = CircularFifoQueue(maxN)

    companion object {
        const val ZERO: Int = 0
        const val ZERO_DOUBLE: Double = 0.000
        const val HALF_POW: Double = 0.500
        const val TWO_POW: Int = 2
    }

    /**
     * This method computes the variance of currently saved samples
     *
     * @return variance Variance of currently saved samples
     */
    private fun variance(): Double {
       return if (n < 2){
            ZERO_DOUBLE
        } else{
            (x2Mean - xMean.pow(TWO_POW)) * n / (n -1)
        }
    }


    // max(0, ...) avoids NaN when variance estimations drops below zero to negative numbers
    /**
     * This method computes standard deviation of currently saved samples
     *
     * @return standard deviation of currently saved samples
     */
    fun std(): Double {
        return max(ZERO_DOUBLE, variance()).pow(HALF_POW)
    }

    /**
     * This method adds a single sample to queue, adjusting mean and square mean values.
     * In case the number of stored samples reaches maximal number of samples, it subtracts
     * oldest sample from mean and square mean
     *
     * @param x Sample to be processed
     */
    fun addSample(x: Double) {
        // Add sample to samples to track last sample
        if (n == 0) { // Different case with 1 value (will have 0 variance and std)
            xMean = x
            x2Mean = x.pow(TWO_POW)
            n = 1
        } else if (n < maxN) { // Increase if we still didn't reach enough samples
            // Update means in a way that does not overflow as much
            // Careful with zero divisions
            xMean = (n * xMean + x) / (n + 1)
            x2Mean = (n * x2Mean + x.pow(TWO_POW)) / (n + 1)
            n += 1 // Increase number of points allowing std calculation for n + 1 samples
        }

        // Reached maximal amount of saved samples
        else if (n == maxN) {
            /* Calculate mean for X
               ----------------------------------------------------- */
            /*
                What we land at after all the math is bellow:
                We ended with this xMean = xMean + (x - samples[0]) / n
             */
            xMean += (x - samples.first()) / n
            // Both updates read the oldest sample before samples.add evicts it, so they must come
            // before the add.
            x2Mean += (x.pow(TWO_POW) - samples.first().pow(TWO_POW)) / n
        }
        // we didn't implement the logic where there would be more elements in queue than N because there is an oldest element dropping
        samples.add(x)
    }
    }
