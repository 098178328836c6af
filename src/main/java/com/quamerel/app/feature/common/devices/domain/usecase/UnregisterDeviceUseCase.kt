/*
 * Asks the remote data source to unregister a device using the caller's auth token and reference
 * id, and maps a successful response to an UnregisterDevice model. Error results are passed
 * through unchanged. When the API reports success, the stored device for the current sport type is
 * deleted through the subscription manager, and a confirmation dialog model is returned. When the
 * API reports failure, an error message resource is chosen from the same sport type instead.
 */
package com.quamerel.app.feature.common.devices.domain.usecase

import com.common.ui.R
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.dialog.DialogModel
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.app.feature.common.devices.domain.models.UnregisterDevice
import com.quamerel.entities.response.ResultUnregisterBike
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager

class UnregisterDeviceUseCase(
    private val deviceRemoteDataSource: DeviceRemoteDataSource,
    private val subscriptionManager: SubscriptionManager,
    private val sportManager: SportManager,
) : UseCase<DeviceParam, Result<UnregisterDevice, String>> {

    override suspend operator fun invoke(params: DeviceParam): Result<UnregisterDevice, String> {
        val result = deviceRemoteDataSource.unregisterDevice(
            params.authToken,
            params.idReference
        )
        // Only Ok values are mapped; an Err already fits the declared Result<UnregisterDevice,
        // String> return type, so it is returned as it is.
        return when (result) {
            is Ok -> Ok(mapResult(result.value))
            is Err -> result
        }
    }

    private fun mapResult(apiResponse: ResultUnregisterBike): UnregisterDevice {
        if (apiResponse.result) {
            // The local device record is deleted only after the API reports success, and before
            // the success model is built.
            removeQuamerelDevice()
            return UnregisterDevice(
                correctlyUnregistered = true,
                dialogModel = DialogModel(
                    showDialog = true,
                    dialogTitle = R.string.common_device_unregister_ok
                ),
                errorMessage = app.quamerel.com.quamerel.R.string.common_empty_message
            )
        } else {
            // The bike message is the starting value, so any sport type other than the three
            // listed still gets the cycling error text.
            var messageId = R.string.error_api_register_bike
            when (sportManager.currentType) {
                "CYCLING" -> {
                    messageId = R.string.error_api_register_bike
                }
                "RUNNING" -> {
                    messageId = R.string.error_api_register_treadmill
                }
                "BOXING" -> {
                    messageId = R.string.error_api_unregister_boxing
                }
            }
            return UnregisterDevice(
                correctlyUnregistered = false,
                errorMessage = messageId
            )
        }
    }

    private fun removeQuamerelDevice() {
        // Sport types other than these three match no branch, so nothing is deleted locally.
        when (sportManager.currentType) {
            "CYCLING" -> {
                subscriptionManager.deleteSmartBike()
            }
            "RUNNING" -> {
                subscriptionManager.deleteTreadmill()
            }
            "BOXING" -> {
                subscriptionManager.deleteBoxing()
            }
        }
    }
}
