/*
 * Holds a file-private size check against mlModelSamples and a mock hook whose body does nothing.
 */
package com.example.punchdetection.tensorflow

import com.example.punchdetection.PunchFakeGenerator
import com.example.punchdetection.tensorflow.PunchDetection.Companion.mlModelSamples

/**
 * True when the list has 26 or more items.
 */
private fun <E> List<E>.isFull(): Boolean
{
   return this.size >= mlModelSamples
}

fun mockSensorsPunch(callback: PunchCallback?, punchFakeGenerator: PunchFakeGenerator) {
    // Fake punches from MockSensorsPunchRunnable are not scheduled
}
