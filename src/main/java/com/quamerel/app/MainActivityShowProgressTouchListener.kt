/*
 * Touch listener singleton set on a view so that it takes all of that view's touches for itself.
 */
package com.quamerel.app

import android.view.MotionEvent
import android.view.View

// Consumes every touch event.
internal object MainActivityShowProgressTouchListener : View.OnTouchListener {
    /**
     * Returning true marks each event as handled, so it is not passed on to the parent's touch
     * handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?) = true

}
