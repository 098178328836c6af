/*
 * Holds the points text as LiveData for the right bar's binding. setQuamerelPoint posts a value
 * that reaches observers on the main thread and may be called from any thread.
 */
package com.pelvivio.volavaindicator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RightBarIndicatorViewModel : ViewModel() {

    private val _quamerelPointsText = MutableLiveData<String>()
    val quamerelPointsText: LiveData<String>
        get() = _quamerelPointsText


    fun setQuamerelPoint(value: String) {
        _quamerelPointsText.postValue(value)
    }

}
