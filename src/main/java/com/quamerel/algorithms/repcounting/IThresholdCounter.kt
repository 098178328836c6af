package com.quamerel.algorithms.repcounting

/**
 * Timestamps must not decrease between calls, since window eviction assumes the oldest entries sit
 * last.
 */
interface IThresholdCounter {

    /**
     * This method updates current min and max within the threshold window
     * based on the sample timestamp and filtered signal value
     *
     * @param filtNorm Filtered norm
     * @param timestamp Timestamp of the sample
     */
    fun updateMinMax(filtNorm: Double, timestamp: Double)

}
