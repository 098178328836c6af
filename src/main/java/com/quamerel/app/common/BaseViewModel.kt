/*
 * Base view model that passes one-off events of type E to observers and owns a coroutine scope
 * that is cancelled together with the model.
 */
package com.quamerel.app.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quamerel.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Screens observe events; emitEvent may be called from any thread and each event is delivered once.
 */
open class BaseViewModel<E>(
    open val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : ViewModel() {

    private val _events = SingleLiveEvent<E>()
    val events: LiveData<E> = _events

    fun emitEvent(event: E) {
        // LiveData's value setter must run on the main thread, so calls from other threads post
        // the assignment there.
        if (Looper.myLooper() == Looper.getMainLooper()) _events.value = event
        else Handler(Looper.getMainLooper()).post { _events.value = event }
    }

    override fun onCleared() {
        // If the scope has no Job element, the cancel is skipped.
        coroutineScope.coroutineContext[Job]?.cancel()
        super.onCleared()
    }
}
