/*
 * Handles the network result of registering a device for FreeTrainingFragment. The fragment's
 * injector splits the result into success and failure. On success, the response, device name and
 * MAC address go to the fragment's parser, and a registration event is logged. On failure, the
 * exception's localized message is shown in a short toast.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.widget.Toast
import com.common.network.ResultNetwork
import com.quamerel.entities.response.ResultRegisterBike

internal class RegisterQuamerelDeviceCallback(
		private val fragment: FreeTrainingFragment,
		private val deviceName: String,
		private val macAddress: String
	) : Function1<ResultNetwork<ResultRegisterBike>, Unit> {
	override fun invoke(it: ResultNetwork<ResultRegisterBike>) {
		// The device name and MAC address are fixed when the callback is built, so the parser
		// receives the values from the scan that started the request.
		fragment.injector.response<ResultRegisterBike>(
			it,
			{ resultRegisterBike ->
				fragment.parseRegisterSmartBikeResponse(
					resultRegisterBike,
					deviceName,
					macAddress
				)
				// The event is logged only after parsing returns; if parsing throws, nothing is
				// logged.
				fragment.analyticsHelper.logEvent("bike_registered", null)
				return@response
			},
			{ exception ->
				Toast.makeText(
					fragment.requireContext(),
					exception.getLocalizedMessage(fragment.requireContext()),
					Toast.LENGTH_SHORT
				).show()
				return@response
			})
	}
}
