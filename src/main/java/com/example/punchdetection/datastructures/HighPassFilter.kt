/*
 * Smooths incoming 3D vectors and keeps the magnitudes of the last five results in a ring buffer.
 * Each update moves value toward the new vector by alpha, and the observable setter then stores
 * the new magnitude at index and advances it, so mean averages the latest five, counting zeros
 * until five updates have run.
 */
package com.example.punchdetection.datastructures

import com.quamerel.sensors.movesense.models.Vector3D
import com.quamerel.sensors.movesense.models.Vector3DOperations
import kotlin.properties.Delegates

class HighPassFilter {

    private val cutoff: Double = 0.8;
    private val dt: Double = 0.0192307;
    val buffer = doubleArrayOf(0.0, 0.0, 0.0, 0.0, 0.0)
    private var index = 0

    var value: Vector3D by Delegates.observable(Vector3D(0.0, 0.0, 0.0)) { _, _, _ ->
        buffer[index] = value.magnitude()
        index = (index + 1) % buffer.size
    }

    fun update(v: Vector3D?) {

        if (v == null) {
            return;
        }
        // 0.8 / (0.8 + 0.0192307) is about 0.977, so value moves about 98% of the way to v.
        var alpha = (cutoff) / ((cutoff) + (dt));
        val subtractedVector = Vector3DOperations.substractTwoVectors(v, value)
        val multipliedVector = Vector3DOperations.multiplyOneVectorWithDouble(subtractedVector, alpha);
        value = Vector3DOperations.sumTwoVectors(value, multipliedVector);
    }

    fun mean(): Double {
        // Calculate the mean of the buffer
        return buffer.sum() / buffer.size
    }

}
