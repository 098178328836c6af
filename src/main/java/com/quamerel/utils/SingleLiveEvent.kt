package com.quamerel.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData that hands each value once to every observer registered when it was set, so a new
 * observer (after a rotation, say) does not get the last event again, while a screen's base
 * observer and its own observer both see each event.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = version
        super.observe(owner) { t ->
            if (seen < version) {
                seen = version
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        version++
        super.setValue(t)
    }

    fun call() {
        value = null
    }
}
