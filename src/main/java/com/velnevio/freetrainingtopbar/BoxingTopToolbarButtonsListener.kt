/*
 * Receives taps on the boxing toolbar's mirror and exit buttons.
 */
package com.velnevio.freetrainingtopbar

interface BoxingTopToolbarButtonsListener {
    fun onMirrorClick()
    fun onExitClick()
}
