package com.example.punchdetection.tensorflow

import android.os.Handler

import com.example.punchdetection.PunchFakeGenerator

class MockSensorsPunchRunnable(
    private val punchFakeGenerator: PunchFakeGenerator,
    private val callback: PunchCallback,
    private val mainHandler: Handler
): Runnable {
    // Reports a fake punch from the generator and runs again two seconds later
    override fun run() {
        // Types 1-3 go to left and types 4-6 go to right. Any other value reports nothing but
        // still reschedules.
        when(val punchType = punchFakeGenerator.returnPunchType()) {
            1,2,3 ->
                {
                    // This reports the value matched above.
                    callback.leftPunchDetected(punchType, punchFakeGenerator.returnFakePunchForce().toDouble(), 1.0)
                }
            4,5,6 ->
                {
                    callback.rightPunchDetected(punchType, punchFakeGenerator.returnFakePunchForce().toDouble(), 1.0)
                }
        }
        // The runnable reposts itself every 2000 ms until it is removed from mainHandler.
        mainHandler.postDelayed(this, 2000)
    }
}
