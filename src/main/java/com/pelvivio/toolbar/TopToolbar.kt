/*
 * Declares the setters a top toolbar exposes for its timers, titles and exercise progress, and a
 * listener for its mirror and exit buttons.
 */
package com.pelvivio.toolbar

interface TopToolbar {

    fun setRemainingText(value: String)
    fun setActionTitleText(value: String)
    fun setActionTitleSecondText(value: String)
    fun setClassRemainingText(value: String)
    fun setExerciseProgressBar(value: Int)

    interface ButtonsListener {
        fun onMirrorClick()
        fun onExitClick()
    }


}
