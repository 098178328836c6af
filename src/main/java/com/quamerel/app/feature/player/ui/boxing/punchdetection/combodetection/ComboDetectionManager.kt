/*
 * Tracks a boxer's punches against an expected combo, marks each step ok or error, and reports to
 * the UI and the completion sound through LiveData flags. setupCombos loads the sequence and
 * builds one normal state per movement. Each setPunchDetected call then fills the next normal slot
 * in order, and currentComboPunch points at that slot. A 2000 ms timer restarts on each accepted
 * punch. A 100 ms delay timer runs after an error, a timeout or a finished combo. Both timers lead
 * back to resetComboCounter. LiveData values are set directly, so calls belong on the main thread.
 */
package com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

class ComboDetectionManager {
    /**
     * Counts completed combos in a row. Any error or timeout clears it, and so does the sound
     * firing.
     */
    private var comboCounter = 0
    var currentComboPunch = 0
    var isComboDisplayedInUI = false
    /**
     * Milliseconds without an accepted punch before the combo times out.
     */
    val intervalToResetCombos = 2000L
    var movements = arrayListOf<String>()
    var combosState = arrayListOf<ComboPunchState>()
    var comboSoundEnabled = false
    private var comboTimer: CountDownTimer? = null
    private var delayTimer: CountDownTimer? = null

    var resetComboText = MutableLiveData<Boolean>()
    var setupComboText = MutableLiveData<Boolean>()
    var displayComboError = MutableLiveData<Boolean>()
    var comboOkSound = MutableLiveData<Boolean>()

    /**
     * The list is kept by reference, not copied. The 500 ms audio timer keeps the sound off just
     * after a new combo is loaded.
     */
    fun setupCombos(expectedCombo: ArrayList<String>) {
        movements = expectedCombo
        combosState = arrayListOf()
        combosState.forEach { it.state = State.normal }
        disableComboAudio()
        // Builds one normal state per movement, which the slot loop in setPunchDetected needs.
        resetComboCounter()
        initComboAudioTimer()
    }

    private fun initComboAudioTimer() {
        object : CountDownTimer(500, 500) {
            override fun onFinish() = enableComboAudio()
            override fun onTick(millisUntilFinished: Long) {}

        }.start()
    }

    fun setPunchDetected(punch: String) {
        if (movements.isEmpty()) return
        clearComboTimer()
        // A finished combo waits 100 ms for its delayed reset. If a punch arrives first, the reset
        // happens here, so the new attempt starts at slot 0.
        if (currentComboPunch >= movements.size) resetComboCounter()
        // Example: with movements [jab, cross], jab fills slot 0 as ok and moves currentComboPunch
        // to 1. Cross then fills slot 1 as ok, reaching 2 and completing the combo.
        if (isPunchInsequence(punch) && initialPunchInSequenceOk(punch)) {
            reinitComboTimeout()
            for (i in movements.indices){
                if (combosState[i].state == State.normal) {
                    if (movements[i] == punch) {
                        combosState[i] = ComboPunchState(State.ok)
                    } else {
                        combosState[i] = ComboPunchState(State.error)
                    }
                    break
                }
            }

            setupComboText()

            // Slots are filled in order, so the slot just filled is at currentComboPunch. On error
            // the index stays put and the delayed reset clears it.
            if(combosState[currentComboPunch].state == State.error){
                comboError()
                clearComboTimer()
                return
            }

            currentComboPunch++

            if (currentComboPunch >= movements.size) {
                comboOk()
                clearComboTimer()
            }
        }
    }

    private fun reinitComboTimeout() {
        comboTimer = object : CountDownTimer(intervalToResetCombos, intervalToResetCombos) {
            override fun onFinish() = comboTimeOut()
            override fun onTick(millisUntilFinished: Long) {}
        }.apply { start() }
    }

    private fun setupComboText() {
        setupComboText.value = true
    }

    private fun resetComboWithDelay() {
        delayTimer = object : CountDownTimer(100, 100) {
            override fun onFinish() = resetComboCounter()
            override fun onTick(millisUntilFinished: Long) {}
        }.apply { start() }
    }

    /**
     * A punch that matches no movement raises displayComboError and starts the error reset.
     */
    private fun isPunchInsequence(type: String) : Boolean {
        movements.find { type == it }?.also {
            return true
        }?: kotlin.run {
            displayComboError.value = true
            comboError()
            return false
        }
        return true
    }

    /**
     * Applies only before the first punch. A punch that matches a later movement but not the first
     * marks that movement's first index as error, e.g. cross against [jab, cross] errors slot 1.
     */
    private fun initialPunchInSequenceOk(type: String): Boolean {
        if(combosState[0].state == State.normal){
            movements.find { type == it }?.also {
                if(movements.indexOf(type) != 0 && movements.indexOf(type) != -1) {
                    combosState[movements.indexOf(type)].state = State.error
                    setupComboText()
                    comboError()
                    return false
                } else return true
            }
        }
        return true
    }

    private fun comboError() {
        resetComboWithDelay()
        comboCounter = 0
    }

    /**
     * Cancels any pending delayed reset so it cannot clear a combo that starts afterwards.
     */
    private fun resetComboCounter() {
        delayTimer?.cancel()
        delayTimer = null
        currentComboPunch = 0
        combosState = arrayListOf()
        movements.forEach { combosState.add(ComboPunchState(State.normal)) }
        resetComboText.value = true
    }

    private fun enableComboAudio() {
        comboSoundEnabled = true
    }

    private fun disableComboAudio() {
        comboSoundEnabled = false
    }

    private fun comboTimeOut() {
        resetComboWithDelay()
        comboCounter = 0
    }

    private fun comboOk() {
        ++comboCounter
        // The counter is cleared here only when the sound actually plays while enabled.
        if(reproduceCombo() && comboSoundEnabled) {
            comboOkSound.value = true
            comboCounter = 0
        }
        resetComboWithDelay()
    }

    private fun clearComboTimer() {
        comboTimer?.cancel()
        comboTimer = null
    }

    /**
     * Completions needed before the sound are 4 for two moves, 3 for three, 2 for four or five,
     * and 1 for six or more. For example, a three-move combo sounds on its third completion in a
     * row.
     */
    private fun reproduceCombo(): Boolean {
        if (comboCounter == 4 && movements.size == 2) {
            return true
        } else if (comboCounter == 3 && movements.size == 3) {
            return true
        } else if (comboCounter == 2 && movements.size == 4) {
            return true
        } else if (comboCounter == 2 && movements.size == 5) {
            return true
        } else if (comboCounter == 1 && movements.size >= 6) {
            return true
        }
        return false
    }
}
