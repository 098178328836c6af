/*
 * Subscribes a callback to LiveData or a Flow for as long as an activity, a fragment's view or a
 * LifecycleOwner lives. LiveData goes through LiveData.observe, while a Flow is collected in
 * lifecycleScope.launchWhenStarted, which pauses below STARTED and cancels on destroy.
 */
package com.quamerel.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T : Any> AppCompatActivity.observe(liveData: LiveData<T>, observer: ((t: T) -> Unit)) {
    observeLifeCycle(liveData, observer)
}

fun <T : Any> Fragment.observe(liveData: LiveData<T>, observer: ((t: T) -> Unit)) {
    // Uses the view's lifecycle, so the observer is removed at onDestroyView; calling this while
    // no view exists throws.
    viewLifecycleOwner.observeLifeCycle(liveData, observer)
}

fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: ((t: T) -> Unit)) {
    liveData.observe(owner, { t -> observer(t) })
}

fun <T : Any> LifecycleOwner.observeLifeCycle(liveData: LiveData<T>, observer: ((t: T) -> Unit)) {
    liveData.observe(this, { t -> observer(t) })
}

fun <T : Any> AppCompatActivity.observe(flow: Flow<T>, observer: ((t: T) -> Unit)) {
    lifecycleScope.launchWhenStarted {
        flow.collect { t -> observer(t) }
    }
}

fun <T : Any> Fragment.observe(flow: Flow<T>, observer: ((t: T) -> Unit)) {
    // Read once at launch, so collection ends with the current view rather than with the fragment.
    val lifeCycleOwner = viewLifecycleOwner
    lifeCycleOwner.lifecycleScope.launchWhenStarted {
        flow.collect { t -> observer(t) }
    }
}
