/*
 * Callback taking a boolean. True flips full-screen mode and the visibility of the UI group, the
 * headers and the height chart, then shows the cadence bar. False posts the play/pause runnable to
 * a handler instead.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import app.quamerel.com.quamerel.R
import com.common.network.reverseVisibility

class VisibilityToggleCallback(private val fragment: TreadmillSessionFragment) : (Boolean) -> Unit {

    override fun invoke(toggle: Boolean) {
        if (toggle) {
            fragment.treadmillSessionVM.fullScreenMode = !fragment.treadmillSessionVM.fullScreenMode

            // The ?. skips the flip when no groupUi view is found.
            fragment.requireView().findViewById<ConstraintLayout>(R.id.groupUi)?.reverseVisibility()

            // With the basic display condition only the subscription header flips; otherwise the
            // class header and the height chart both flip.
            if (fragment.treadmillSessionVM.basicDisplayCondition)
                fragment.binding.classBasicSubscriptionHeader.reverseVisibility()
            else {
                fragment.binding.classHeader.reverseVisibility()
                fragment.binding.heightChart.reverseVisibility()
            }
            fragment.showCadenceBar()

            // Returning here means a true toggle never also posts the play/pause runnable.
            return
        }
        // Deferred to the next pass of the main looper
        Handler().post(TreadmillSessionFragmentPlayPauseRunnable(fragment))
    }
}
