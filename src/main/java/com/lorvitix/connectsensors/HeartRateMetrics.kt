/*
 * Holds one observable heart-rate reading as a string that starts empty.
 */
package com.lorvitix.connectsensors

import androidx.lifecycle.MutableLiveData

class HeartRateMetrics {
    val bpm = MutableLiveData<String>("")
}
