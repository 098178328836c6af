/*
 * Handles the result of a sensor scan for FreeTrainingFragment. When a sensor was found, it
 * registers the scanned device; when none was found, it opens the connect-sensors screen for the
 * fragment's boxing display type. Both branches stop the scan and hide progress.
 */
package com.quamerel.app.feature.bike.trainning.ui

import androidx.fragment.app.FragmentActivity
import com.quamerel.app.MainActivity

internal class BoxingBagSensorFoundHandler(
		private val activity: FragmentActivity,
		private val fragment: FreeTrainingFragment
	) : Function1<Boolean, Unit> {
	override fun invoke(found: Boolean) {
		if (found) {
			// The device name and MAC address come from the view model's movesenseDevice, which
			// must be set by the time found is true.
			fragment.infoSessionViewModel.stopScan()
			(activity as MainActivity).hideProgress()
			fragment.registerQuamerelDevice(
				fragment.infoSessionViewModel.movesenseDevice.name,
				fragment.infoSessionViewModel.movesenseDevice.macAddress
			)
		} else {
			fragment.goToConnectSensorsScreen(fragment.boxingUIDisplayType)
			fragment.infoSessionViewModel.stopScan()
			(activity as MainActivity).hideProgress()
		}
	}
}
