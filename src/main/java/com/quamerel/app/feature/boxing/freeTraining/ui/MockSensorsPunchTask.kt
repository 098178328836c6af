/*
 * Drives the free-training screen with random punches. Each run animates one random punch type
 * with a random force through the fragment. It then reposts itself on the given handler, so once
 * posted it repeats until removed from that handler.
 */
package com.quamerel.app.feature.boxing.freeTraining.ui

import android.os.Handler

class MockSensorsPunchTask(
    private val fragment: BoxingFreeTrainingFragment,
    private val mainHandler: Handler,
) : Runnable {

    override fun run() {
        // This draw only picks the branch. Every branch draws a new punch type and force for the
        // animation, so the shown type does not depend on this value.
        when (fragment.returnPunchType()) {
            1 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
            2 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
            3 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
            4 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
            5 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
            6 -> {
                fragment.animateCurrentPunch(
                    fragment.returnPunchType(),
                    fragment.returnFakePunchForce().toDouble()
                )
            }
        }
        // Re-schedules this same runnable 2000 ms later on the handler's thread.
        mainHandler.postDelayed(this, 2000)
    }
}
