/*
 * Runs two one-second tickers that publish into state flows. One reports the seconds between now
 * and nextSession, and the other counts up elapsed class seconds. Each is a CountDownTimer with a
 * Long.MAX_VALUE duration, so it ticks until cancelled. Synchronized start and stop calls are
 * guarded by flags, and both tickers read nextSession on every tick.
 */
package com.common.streaming.videostreaming

import android.os.CountDownTimer
import com.quamerel.utils.Utils
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TimerManager {

    private val _countDownText = MutableStateFlow(0L)
    val countDownText: Flow<Long> = _countDownText
    /**
     * Defaults to the construction time rather than null, so the class timer counts from its first
     * tick until this is set to null.
     */
    var nextSession: Date? = Date()
    private val _sessionClassTime = MutableStateFlow(0L)
    val sessionClassTime: Flow<Long> = _sessionClassTime

    private var isCountDownStarted: Boolean = false
    private var isClassTimeStarted: Boolean = false

    private val countDown = object : CountDownTimer(Long.MAX_VALUE, oneSecond){
        override fun onTick(millisUntilFinished: Long) {
            // A local copy lets the null check and the call see one value even if the property is
            // reassigned.
            val nextSession = nextSession
            if (nextSession != null){
                // Recomputed from the clock each tick rather than decremented, so a late tick does
                // not accumulate drift.
                val difference = Utils.getDifferenceInSecondsBetweenTwoDates(Date(), nextSession)
                _countDownText.value = difference
            }
            else{
                _countDownText.value = 0
            }
        }

        override fun onFinish() {
        }
    }

    private val sessionClassTimer = object : CountDownTimer(Long.MAX_VALUE, oneSecond){
        override fun onTick(millisUntilFinished: Long) {
            if (nextSession != null){
                // Counts ticks, not clock time, so 90 ticks give 90. Stopping keeps the value and
                // a restart continues from it; only a tick with nextSession null resets it.
                _sessionClassTime.value = _sessionClassTime.value + 1
            }
            else{
                _sessionClassTime.value = 0
            }
        }

        override fun onFinish() {
        }
    }

    @Synchronized
    fun startCountDown(){
        // The flag keeps a repeat call from running start() again, which would reschedule the
        // running timer.
        if (!isCountDownStarted){
            isCountDownStarted = true
            countDown.start()
        }
    }

    @Synchronized
    fun stopCountDown(){
        if (isCountDownStarted){
            isCountDownStarted = false
            countDown.cancel()
        }
    }

    @Synchronized
    fun startClassTimer(){
        if (!isClassTimeStarted){
            isClassTimeStarted = true
            sessionClassTimer.start()
        }
    }

    @Synchronized
    fun stopClassTimer(){
        if (isClassTimeStarted){
            isClassTimeStarted = false
            sessionClassTimer.cancel()
        }
    }

    companion object{
        private const val oneSecond = 1000L
    }

}
