/*
 * On each timer tick, posts a calorie update to the UI thread: the session helper's calories,
 * truncated to Int, are shown on the top menu.
 */
package com.quamerel.app.feature.bike.trainning.ui

import com.quamerel.utils.TimerHelper

class CalorieTimeListener(private val fragment: FreeTrainingFragment) : TimerHelper.OnTimeChange {
	override fun onTimeChange(time: Long) {
		// If the fragment has no activity, the tick is dropped.
		fragment.activity?.runOnUiThread {
			fragment.freeTrainingFragment.topMenu.setCalories(fragment.bikeSessionViewModel.sessionHelper.getCalories().toInt())
		}
	}
}
