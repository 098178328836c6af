/*
 * Holds the heart-rate bar's display values as LiveData: outside code writes through the four
 * setters and views read the read-only properties. Each setter uses postValue, so it can be called
 * from any thread and observers receive the value later on the main thread. Only the last value
 * posted before delivery is seen.
 */
package com.pelvivio.heartbeatindicator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quamerel.bluetoothmodule.heartrate.HeartRateManager

class BottomBarIndicatorViewModel(val heartRateManager: HeartRateManager) : ViewModel() {

    private val _bpmCounterValueExpanded = MutableLiveData<String>()
    val bpmCounterValueExpanded: LiveData<String>
        get() = _bpmCounterValueExpanded

    private val _percentageMhrNumber = MutableLiveData<String>()
    val percentageMhrNumber: LiveData<String>
        get() = _percentageMhrNumber

    private val _hrZone = MutableLiveData<Int>()
    val hrZone: LiveData<Int>
        get() = _hrZone

    private val _objectiveHrRange = MutableLiveData<List<Int>>()
    val objectiveHrRange: LiveData<List<Int>>
        get() = _objectiveHrRange

    companion object {
        const val BPM_DEFAULT_VALUE = "0"
        const val MHR_DEFAULT_VALUE = "0%"
    }

    fun setBpmCounter(value: String) {
        _bpmCounterValueExpanded.postValue(value)
    }

    fun setMhr(value: String) {
        _percentageMhrNumber.postValue(value)
    }

    fun setZone(hrZone: Int) {
        _hrZone.postValue(hrZone)
    }

    fun setHrObjectiveRange(range: List<Int>) {
        _objectiveHrRange.postValue(range)
    }

    /**
     * This block must stay below the property declarations, since Kotlin runs initializers in
     * textual order. It seeds the two text fields, while zone and range stay unset until their
     * setters run.
     */
    init {
        setBpmCounter(BPM_DEFAULT_VALUE)
        setMhr(MHR_DEFAULT_VALUE)
    }

}
