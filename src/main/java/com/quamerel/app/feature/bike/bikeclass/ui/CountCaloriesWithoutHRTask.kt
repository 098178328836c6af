/*
 * On each timer tick, passes the metrics' current heart rate to sessionHelper.updateBMP with
 * false, on the UI thread.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import java.util.TimerTask

class CountCaloriesWithoutHRTask(
    private val fragment: BikeSessionFragment
) : TimerTask() {
    override fun run() {
        // The activity is null once the fragment is detached, and then the tick does nothing.
        fragment.activity?.runOnUiThread {
            fragment.bikeSessionViewModel.sessionHelper.updateBMP(
                fragment.bikeSessionViewModel.bikeClassMetrics.currentHeartRate,
                false
            )

        }
    }

}
