/*
 * Counts ticks on a background Timer thread and passes the count to a callback every
 * timeBetweenCalls milliseconds, beginning immediately with 0. start only schedules the task when
 * the timer is not running, and stop cancels both the task and the timer.
 */
package com.quamerel.utils

import java.util.Timer
import java.util.TimerTask

class TimerHelper(
    private val callback: OnTimeChange,
    private val timeBetweenCalls: Long = 1000L
) :
    Timer() {
    private var initialTime: Long = 0
    private var clockTime: Long = 0
    private var running = false

    private val task = Task()

    fun start() {
        if (!running) {
            this@TimerHelper.initialTime = System.currentTimeMillis()
            this@TimerHelper.running = true
            scheduleAtFixedRate(task, 0, timeBetweenCalls)
        }
    }

    fun stop() {
        running = false
        task.cancel()
        // A cancelled Timer cannot schedule again, so calling start after stop throws
        // IllegalStateException.
        this@TimerHelper.cancel()
        this@TimerHelper.purge()
    }

    fun isRunning(): Boolean {
        return running
    }

    interface OnTimeChange {
        fun onTimeChange(time: Long)
    }

    inner class Task : TimerTask() {

        override fun run() {
            callback.onTimeChange(this@TimerHelper.clockTime)
            this@TimerHelper.clockTime++
        }
    }
}
