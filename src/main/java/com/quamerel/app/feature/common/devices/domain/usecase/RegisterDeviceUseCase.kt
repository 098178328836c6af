/*
 * Registers a device with the remote data source and turns a successful reply into a
 * RegisterDevice that carries the dialog for the UI to show. invoke sends the token and reference,
 * maps the reply to the domain model and passes it to mapSuccessResponse, which branches on the
 * reply's status. The CorrectlyRegistered and NewDevice statuses first store the device locally
 * and update the trial subscription through SubscriptionManager, while Conflict and
 * RegisteredOtherUser only build a dialog. Each dialog builder then branches on the subscription
 * code in the reply and, for most codes, on the sport type from DeviceParam to pick the display
 * type.
 */
package com.quamerel.app.feature.common.devices.domain.usecase

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.ui.R
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.dialog.DialogModel
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.app.feature.common.devices.domain.models.DialogActions
import com.quamerel.app.feature.common.devices.domain.models.RegisterDevice
import com.quamerel.app.feature.common.devices.domain.models.mapToDomain
import com.quamerel.entities.response.Response
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.Utils

/**
 * SubscriptionManager serves both the subscription checks and, through its sessionManager, the
 * storage of boxing bag sensor details.
 */
class RegisterDeviceUseCase(
        private val deviceRemoteDataSource: DeviceRemoteDataSource,
        private val subscriptionManager: SubscriptionManager
) : UseCase<DeviceParam, Result<RegisterDevice, String>> {

    companion object {
        const val MAX_NUMBER_OF_DEVICES_REGISTERED = 7
    }

    override suspend operator fun invoke(params: DeviceParam): Result<RegisterDevice, String> {

        // On Err the data source's error string is returned untouched, and nothing is stored or
        // updated.
        return when (val result = deviceRemoteDataSource.registerDevice(params.authToken, params.idReference)) {
            is Ok -> Ok(mapSuccessResponse(params, result.value.mapToDomain()))
            is Err -> result
        }
    }

    private fun mapSuccessResponse(params: DeviceParam, result: RegisterDevice): RegisterDevice {

        // Evaluated once, before any status branch and before updateTrialSubscription runs. Only
        // the CorrectlyRegistered and NewDevice flows use it, to decide whether a dialog or the
        // trial title appears.
        val checkRenewalDate = subscriptionManager.checkRenewalDate(result.subscription, result.renewalDate)

        if (result.status == Response.RegisterQuamerelDeviceEnum.CorrectlyRegistered.value) {
            // Storage and the trial update happen before the dialog is built, and the dialog
            // builders themselves write nothing.
            saveQuamerelDevice(params.idReference, params.macAddress, params.sportType)
            subscriptionManager.updateTrialSubscription(result.subscription, result.renewalDate)
            return correctlyRegisterFlow(checkRenewalDate, result, params.sportType, result.subscription)
        } else if (result.status == Response.RegisterQuamerelDeviceEnum.NewDevice.value) {
            // Same storage and trial update as the CorrectlyRegistered branch; only the dialog
            // builder differs.
            saveQuamerelDevice(params.idReference, params.macAddress, params.sportType)
            subscriptionManager.updateTrialSubscription(result.subscription, result.renewalDate)
            return newDeviceFlow(checkRenewalDate, params, result, params.sportType, result.subscription)
        } else if (result.status == Response.RegisterQuamerelDeviceEnum.Conflict.value) {
            // Conflict and RegisteredOtherUser leave local storage and the subscription untouched.
            return limitRegisterDevicesFlow(result, params.sportType, result.subscription)
        } else if (result.status == Response.RegisterQuamerelDeviceEnum.RegisteredOtherUser.value) {
            return alreadyRegisterWithOtherUser(params, result, result.subscription)
        }
        // Any other status yields an empty default RegisterDevice, discarding the mapped reply.
        return RegisterDevice()
    }

    /** According to the current user's subscription and whether the renewal date has to be displayed,
     * builds the dialog shown after a device has been correctly registered. */
    private fun correctlyRegisterFlow(showRenewalDisplayDate: Boolean, result: RegisterDevice, currentSportType: String, currentSubscription: Int): RegisterDevice {
        // Codes 1 and 0 get their own dialogs, and every other value, not only 2 or 3, falls into
        // the sport-based else branch.
        return when (currentSubscription) {
            1 -> {
                if (showRenewalDisplayDate) {
                    // Code 1 always uses HR_AND_WITHOUT_SENSORS whatever the sport, and the
                    // renewal flag only decides whether the dialog is shown.
                    result.copy(dialog = DialogModel(showDialog = true, dialogTitle = R.string.common_device_register_ok, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok, uiDisplayType = UIDisplayType.HR_AND_WITHOUT_SENSORS))
                } else {
                    result.copy(dialog = DialogModel(uiDisplayType = UIDisplayType.HR_AND_WITHOUT_SENSORS))
                }
            }
            0 -> {
                // Code 0 ignores both the renewal flag and the sport type and shows the
                // subscription prompt whose accept action is goHome.
                result.copy(dialog = DialogModel(showDialog = true, dialogTitle = R.string.common_subscription_text, dialogMessage = R.string.dialog_need_subscription_subtitle, dialogPositiveButtonMessage = R.string.common_button_accept, okDialogAction = DialogActions.goHome))
            }
            else -> {
                val uiDisplayDefaultDisplay = getBasicAndPremiumDefaultUIDisplay(currentSportType)
                if (showRenewalDisplayDate) {
                    result.copy(dialog = DialogModel(showDialog = true, dialogTitle = R.string.common_device_register_ok, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok, uiDisplayType = uiDisplayDefaultDisplay))
                } else {
                    // Without the dialog, the sport-based display still applies.
                    result.copy(dialog = DialogModel(uiDisplayType = uiDisplayDefaultDisplay))
                }
            }
        }
    }

    /** According to the current user's subscription and whether the renewal date has to be displayed,
     * builds the dialog shown after a new device has been registered */
    private fun newDeviceFlow(showRenewalDisplayDate: Boolean, deviceParam: DeviceParam, result: RegisterDevice, currentSportType: String, currentSubscription: Int): RegisterDevice {
        // Unlike correctlyRegisterFlow, codes outside 0 to 3 return an empty default
        // RegisterDevice rather than a copy of the reply.
        return when (currentSubscription) {
            1 -> {
                // When the renewal flag is true the trial title is used; for example, a false flag
                // gives common_device_register_ok.
                val textResId = if (!showRenewalDisplayDate) {
                    R.string.common_device_register_ok
                } else {
                    R.string.common_device_register_ok_trial
                }

                val model = DialogModel(
                    showDialog = true,
                    dialogTitle = textResId,
                    dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok,
                    uiDisplayType = UIDisplayType.HR_AND_WITHOUT_SENSORS
                )

                result.copy(dialog = model)
            }
            0 -> {
                val textResId = if (!showRenewalDisplayDate) {
                    R.string.common_device_register_ok
                } else {
                    R.string.common_device_register_ok_trial
                }

                // Same title choice as code 1, but no display type is set and accepting triggers
                // displayNeedSubscription.
                val model = DialogModel(
                    showDialog = true,
                    dialogTitle = textResId,
                    dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok,
                    okDialogAction = DialogActions.displayNeedSubscription
                )

                result.copy(dialog = model)
            }
            2, 3 -> {
                // Codes 2 and 3 ignore the renewal flag and always show the plain success title
                // with a sport-based display.
                val uiDisplayDefaultDisplay = getBasicAndPremiumDefaultUIDisplay(currentSportType)
                val model = DialogModel(
                    showDialog = true,
                    dialogTitle = R.string.common_device_register_ok,
                    dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok,
                    uiDisplayType = uiDisplayDefaultDisplay
                )
                result.copy(dialog = model)
            }
            else -> RegisterDevice()
        }
    }

    /** In this scenario the current user has reached the maximum number of registered devices. */
    private fun limitRegisterDevicesFlow(result: RegisterDevice, currentSportType: String, currentSubscription: Int): RegisterDevice {
        // Code 0 gets the max-devices dialog with a displayNeedSubscription action, codes 1 to 3
        // get it with a sport-based display, and other codes get an empty default.
        return when (currentSubscription) {
            0 -> {
                result.copy(dialog = DialogModel(showDialog = true, dialogTitle = R.string.common_device_max_devices_registered, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok, okDialogAction = DialogActions.displayNeedSubscription))
            }
            1, 2, 3 -> {
                val uiDisplayDefaultDisplay = getBasicAndPremiumDefaultUIDisplay(currentSportType)
                result.copy(dialog = DialogModel(showDialog = true, dialogTitle = R.string.common_device_max_devices_registered, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok, uiDisplayType = uiDisplayDefaultDisplay))
            }
            else -> RegisterDevice()
        }
    }

    /**
     * Matching is exact and case-sensitive, so "BOXING" gives BOXING_SENSORS while "boxing" or an
     * empty string falls to HR_AND_WITHOUT_SENSORS.
     */
    private fun getBasicAndPremiumDefaultUIDisplay(currentSportType: String) = when (currentSportType) {
        "CYCLING" -> UIDisplayType.HR_AND_QUAMEREL_SENSOR
        "RUNNING" -> UIDisplayType.HR_AND_QUAMEREL_SENSOR
        "BOXING" -> UIDisplayType.BOXING_SENSORS
        "YOGA" -> UIDisplayType.NONE
        "MEDITATION" -> UIDisplayType.NONE
        "STRETCHING" -> UIDisplayType.NONE
        else -> UIDisplayType.HR_AND_WITHOUT_SENSORS
    }

    /** According to the current user's subscription and in any case a different registration dialog is displayed.
     * This error occurs when the device has previously been registered with a different user.
     * The default action in this scenario is a common default action without interface action */
    private fun alreadyRegisterWithOtherUser(deviceParam: DeviceParam, result: RegisterDevice, currentSubscription: Int): RegisterDevice {

        // The checks run in order and the first true one picks the message, so a reference
        // matching several predicates gets the earliest one, and a reference matching none gets
        // the bike message.
        val messageRes = when {
            with(Utils) { deviceParam.idReference.isSuntoHrDevice() } -> {
                R.string.common_device_pulse_already_registered_other_account
            }
            with(Utils) { deviceParam.idReference.isValidTreadMill() } -> {
                R.string.common_device_treadmill_already_registered_other_account
            }
            with(Utils) { deviceParam.idReference.isBagMovesenseDevice() } -> {
                R.string.common_device_boxing_already_registered_other_account
            }
            else -> R.string.common_device_bike_already_registered_other_account
        }

        // Every known code shows the same message. Codes 1 to 3 add the HR_AND_WITHOUT_SENSORS
        // display, while code 0 leaves the DialogModel default.
        return when (currentSubscription) {
            1, 2, 3 -> {
                result.copy(dialog = DialogModel(showDialog = true, dialogTitle = messageRes, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok, uiDisplayType = UIDisplayType.HR_AND_WITHOUT_SENSORS))
            }
            0 -> {
                result.copy(dialog = DialogModel(showDialog = true, dialogTitle = messageRes, dialogPositiveButtonMessage = com.lorvitix.bikeclass.R.string.ok))
            }

            else -> RegisterDevice()
        }
    }

    /**
     * deviceName receives params.idReference from both callers, not a display name.
     */
    private fun saveQuamerelDevice(deviceName: String, macAddress: String, currentSportType: String) {
        when (currentSportType) {
            "BOXING" -> {
                // For boxing, the name, the MAC address and the current time in milliseconds all
                // go to sessionManager, with no check on the reference.
                subscriptionManager.sessionManager.saveCurrentBoxingBagSensorName(deviceName)
                subscriptionManager.sessionManager.saveCurrentBoxingBagSensorMacAddress(macAddress)
                subscriptionManager.sessionManager.saveBagBoxingSensorRegisterDate(System.currentTimeMillis())
            }
            else -> {
                // Other sports store the sensor unless isSuntoHrDevice is true for the reference,
                // so such references are not saved by this method.
                if (!with(Utils) { deviceName.isSuntoHrDevice() }) {
                    subscriptionManager.saveQuamerelSensor(deviceName, macAddress)
                }
            }
        }
    }
}
