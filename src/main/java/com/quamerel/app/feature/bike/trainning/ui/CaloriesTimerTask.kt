/*
 * Timer task that switches to the UI thread and passes the current heart rate to the session
 * helper's updateBMP, with false as the second argument.
 */
package com.quamerel.app.feature.bike.trainning.ui

import java.util.TimerTask

class CaloriesTimerTask(private val fragment: FreeTrainingFragment) : TimerTask() {
	override fun run() {
		// requireActivity throws IllegalStateException if the task runs after the fragment is
		// detached.
		fragment.requireActivity().runOnUiThread {
			fragment.bikeSessionViewModel.sessionHelper.updateBMP(
				fragment.bikeSessionViewModel.bikeClassMetrics.currentHeartRate,
				false
			)
		}

	}
}
