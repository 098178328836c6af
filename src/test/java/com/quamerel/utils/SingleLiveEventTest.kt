/*
 * Feeds values into a SingleLiveEvent from the test thread and records what three observers on one
 * lifecycle owner receive, then compares each record after the values are set.
 */
package com.quamerel.utils

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Screen events: each observer gets each event once, and a late observer not the old one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    /**
     * This owner is RESUMED at the start and never moves, so every observer is active once added
     * and gets each value as soon as it is set.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun everyObserverGetsEachEventOnceAndLateObserversNoOldOne() {
        val events = SingleLiveEvent<String>()
        val base = mutableListOf<String>()
        val screen = mutableListOf<String>()
        events.observe(owner) { base += it }
        events.observe(owner) { screen += it }
        events.value = "close loading"
        events.value = "navigate"
        val late = mutableListOf<String>()
        // Plain LiveData would give the latest value, "navigate", to this newly active observer;
        // the empty list asserted below shows SingleLiveEvent does not.
        events.observe(owner) { late += it }
        assertEquals(listOf("close loading", "navigate"), base)
        assertEquals(listOf("close loading", "navigate"), screen)
        assertEquals(emptyList<String>(), late)
        events.value = "toast"
        assertEquals(listOf("toast"), late)
    }
}
