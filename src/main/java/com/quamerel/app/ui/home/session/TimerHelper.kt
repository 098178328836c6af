/*
 * Runs a one-second java.util.Timer that reports an increasing tick count to an optional callback,
 * starting with 0 as soon as start() runs. The callback runs on the timer's background thread, not
 * on the caller's thread.
 */
package com.quamerel.app.ui.home.session

import java.util.Timer
import java.util.TimerTask

class TimerHelper(private val callback: OnTimeChange?): Timer() {

    interface OnTimeChange {
        fun onTimeChange(time: Long)
    }

    private val task = Task()
    private var running = false
    private var initalTime: Long = 0
    private var clockTime: Long = 0

    fun start() {
        if (!running) {
            initalTime = System.currentTimeMillis()
            running = true
            scheduleAtFixedRate(task, 0, 1000)
        }
    }

    fun stop() {
        running = false
        task.cancel()
        // A cancelled Timer and TimerTask cannot be scheduled again, so calling start() after
        // stop() throws IllegalStateException.
        cancel()
        purge()
    }

    fun isRunning(): Boolean = running

    inner class Task: TimerTask() {
        override fun run() {
            callback?.onTimeChange(clockTime)
            // clockTime counts ticks, not milliseconds, and is never reset.
            clockTime++
        }
    }
}
