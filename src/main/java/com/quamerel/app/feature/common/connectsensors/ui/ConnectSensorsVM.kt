/*
 * Drives the connect-sensors screen. It picks the session screen to open from the current sport
 * and sensor state, and it registers a device through a use case. registerSuuntoDevice stores the
 * device in registeredDevice and runs the use case in coroutineScope. parseRegisterResponse then
 * either opens a result dialog and calls processError, or connects straight away through
 * processDialogAction. Dialog answers come back through onResult for the keys in screenResultKeys,
 * and processDialogAction reads registeredDevice, so registration must run before any answer is
 * handled. The Suunto accessors fall back to fresh empty values when the data source is not the
 * Suunto implementation.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import androidx.lifecycle.MutableLiveData
import app.quamerel.com.quamerel.NavGraphDirections
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.streaming.videostreaming.TimerManager
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorDataSource
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoDevice
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.models.DialogActions
import com.quamerel.app.feature.common.devices.domain.models.RegisterDevice
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.ui.base.navigation.ScreenResult
import com.quamerel.app.ui.base.navigation.ScreenResultReceiver
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Response
import com.quamerel.entities.response.User
import com.quamerel.sensors.movesense.SensorParameters
import com.quamerel.storage.SportManager
import com.quamerel.utils.ResourceUtils
import kotlinx.coroutines.launch

/**
 * sessionId goes only to the on-demand destinations, and uiDisplayType chooses between the boxing
 * and Suunto paths. fromWhichScreen may be null and is passed on as an empty string in that case.
 */
class ConnectSensorsVM(
    val sessionId: String,
    val uiDisplayType: UIDisplayType,
    val liveSessionInfo: LiveSessionInfo,
    val fromWhichScreen: String? = "",
    private val navigator: Navigator,
    val timerManager: TimerManager,
    val resourceUtils: ResourceUtils,
    val sportManager: SportManager,
    private val boxingSensorsManager: BoxingSensorsManager,
    private val heartRateSensorManager: HeartRateSensorManager,
    private val suntoSensorDataSource: SensorDataSource,
    private val registerDeviceUseCase: UseCase<DeviceParam, Result<RegisterDevice, String>>
) :
    BaseViewModel<UIEventState>(), ScreenResultReceiver {

    /**
     * CONNECT_DEVICE and SUBSCRIPTION_NEED are dialog result keys matched in onResult, while
     * NO_ACTION is a key nothing listens for.
     */
    companion object {
        const val CONNECT_DEVICE = "connect_device"
        const val SUBSCRIPTION_NEED = "subscription_need"
        const val NO_ACTION = "no_action"
    }

    /**
     * Assigned before the registration call is launched. processDialogAction and processError read
     * it later and do nothing while it is null.
     */
    var registeredDevice: DeviceParam? = null

    /**
     * Set by the screen when it connects a sensor stored on the device instead of offering the
     * picker.
     */
    var isThereAnySensorStoredLocally = false

    fun gotToEcg() {
        navigator.goTo(
            FragmentConnectSensorsDirections.actionConnectSensorsToEcgFragment()
        )
    }

    /**
     * The argument is a string resource id, resolved through resourceUtils before the toast event
     * is emitted.
     */
    fun displayMessage(message: Int) {
        emitEvent(UIEventState.ToastError(resourceUtils.getStringFromResource(message)))
    }

    /**
     * True only when currentType matches "BOXING" ignoring case and the boxing manager reports an
     * operation in progress, and false for every other sport.
     */
    fun bluetoothOperationInProgress(): Boolean =
        when {
            sportManager.currentType.equals("BOXING", true) ->
                if (boxingSensorsManager.bleOperationInProgress())
                    boxingSensorsManager.bleOperationInProgress()
                else
                    false
            else -> false
        }

    /**
     * True only when fromWhichScreen equals "INFO_SCREEN" ignoring case, and a null value yields
     * false.
     */
    fun navigateBack(): Boolean = fromWhichScreen?.equals("INFO_SCREEN", true) ?: false

    /**
     * The uiDisplayType and liveSessionInfo parameters shadow the class properties of the same
     * names, so the values passed in here are the ones forwarded. The branch uses
     * getCurrentModality rather than the type used by the other methods.
     */
    fun goToFreeTraining(
        continueButtonTapped: Boolean,
        profile: Profile,
        uiDisplayType: UIDisplayType,
        liveSessionInfo: LiveSessionInfo,
        user: User
    ) {
        // This match is case-sensitive, unlike the ignore-case check in
        // bluetoothOperationInProgress, and the boxing destination receives only the profile.
        when (sportManager.getCurrentModality()) {
            "BOXING" ->
                navigator.goTo(
                    FragmentConnectSensorsDirections.actionConnectSensorsFragmentToBoxingFreeSessionFragment(
                        profile
                    )
                )
            else -> {
                // If HR plus sensor was requested, the heart-rate monitor is neither connected nor
                // connecting, and the user tapped continue, the next screen gets
                // QUAMEREL_SENSOR_WITHOUT_HR instead of the requested type.
                if (uiDisplayType == UIDisplayType.HR_AND_QUAMEREL_SENSOR && heartRateSensorManager.statusHeartRateConnection.value != SensorStates.CONNECTED
                    && heartRateSensorManager.statusHeartRateConnection.value != SensorStates.CONNECTING && continueButtonTapped
                ) {
                    navigator.goTo(
                        FragmentConnectSensorsDirections.actionConnectSensorsFragmentToFreeTrainingFragment(
                            profile,
                            UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR,
                            liveSessionInfo,
                            user,
                            fromWhichScreen ?: ""
                        )
                    )
                } else {
                    // Any other combination keeps the requested type, so a DISCONNECTED monitor
                    // without a continue tap still forwards HR_AND_QUAMEREL_SENSOR.
                    navigator.goTo(
                        FragmentConnectSensorsDirections.actionConnectSensorsFragmentToFreeTrainingFragment(
                            profile,
                            uiDisplayType,
                            liveSessionInfo,
                            user,
                            fromWhichScreen ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Chooses the destination from getCurrentType. There is no else branch, so any value other
     * than the four listed navigates nowhere.
     */
    fun goToOnDemandSession(
        profile: Profile,
        sensorsStateDisplayUI: UIDisplayType,
        liveSessionInfo: LiveSessionInfo,
        user: User
    ) {
        when (sportManager.getCurrentType()) {
            "ACTIVE" -> {
                // The active session starts with an empty reps array as allReps.
                navigator.goTo(
                    FragmentConnectSensorsDirections.actionConnectSensorsFragmentToActiveSessionFragment(
                        sessionId,
                        profile,
                        sensorsStateDisplayUI,
                        liveSessionInfo,
                        user,
                        fromWhichScreen ?: "",
                        allReps = ArrayList<RepsInfo>().toTypedArray()
                    )
                )
            }
            "BOXING" -> {
                navigator.goTo(
                    FragmentConnectSensorsDirections.actionConnectSensorsFragmentToBoxingSessionFragment(
                        sessionId,
                        profile,
                        sensorsStateDisplayUI,
                        liveSessionInfo,
                        user,
                        fromWhichScreen ?: ""
                    )
                )
            }
            "CYCLING" -> {
                navigator.goTo(
                    FragmentConnectSensorsDirections.actionConnectSensorsFragmentToSessionFragment(
                        sessionId,
                        profile,
                        sensorsStateDisplayUI,
                        liveSessionInfo,
                        user,
                        fromWhichScreen ?: ""
                    )
                )
            }
            "RUNNING" -> {
                navigator.goTo(
                    FragmentConnectSensorsDirections.actionConnectSensorsFragmentToTreadmillSessionFragment(
                        sessionId,
                        profile,
                        sensorsStateDisplayUI,
                        liveSessionInfo,
                        user,
                        fromWhichScreen ?: ""
                    )
                )
            }
        }
    }

    /**
     * When either argument is null it shows a login-required toast, opens login with false and
     * returns false, so callers should stop on false.
     */
    fun isValidUser(user: User?, profile: Profile?): Boolean {
        if (user == null || profile == null) {
            emitEvent(UIEventState.ToastError(resourceUtils.getStringFromResource(com.common.ui.R.string.common_need_logged_to_access)))
            navigator.goTo(NavGraphDirections.navToLogin(false))
            return false
        }
        return true
    }

    fun goToHome() {
        navigator.goTo(
            FragmentConnectSensorsDirections.actionConnectSensorsFragmentToHomeFragment()
        )
    }

    //region Suunto
    fun connectSuntoDevice(sensorParameters: SensorParameters) {
        // Only SensorSuntoParams are forwarded to the data source, and any other SensorParameters
        // subtype is ignored without notice.
        if (sensorParameters is SensorSuntoParams) {
            suntoSensorDataSource.connectSensor(sensorParameters)
        }
    }

    /**
     * Returns the data source's hrConnection when the source is the Suunto implementation and the
     * value is non-null. Otherwise it returns a new LiveData holding "" that no source writes to,
     * so observers of that fallback never see updates.
     */
    fun suntoDeviceConnection(): MutableLiveData<String> {
        if (suntoSensorDataSource is SuntoSensorDataSource) {
            return (suntoSensorDataSource as SuntoSensorDataSource).hrConnection
                ?: MutableLiveData("")
        }
        return MutableLiveData("")
    }

    /**
     * Follows the same rule as the connection accessor, with a default-constructed SuntoDevice
     * when the current sensor info is null or the source is of another type.
     */
    fun suntoDevice(): SuntoDevice {
        if (suntoSensorDataSource is SuntoSensorDataSource) {
            return (suntoSensorDataSource as SuntoSensorDataSource).currentSensorInfo
                ?: SuntoDevice()
        }
        return SuntoDevice()
    }

    /**
     * Battery LiveData with the same fallback to a detached LiveData holding "".
     */
    fun suntoDeviceBattery(): MutableLiveData<String> {
        if (suntoSensorDataSource is SuntoSensorDataSource) {
            return (suntoSensorDataSource as SuntoSensorDataSource).hrBattery
                ?: MutableLiveData("")
        }
        return MutableLiveData("")
    }

    /**
     * As with connecting, only SensorSuntoParams reach the data source.
     */
    fun disconnectSuntoDevice(sensorParameters: SensorParameters) {
        if (sensorParameters is SensorSuntoParams) {
            suntoSensorDataSource.disconnectSensor(sensorParameters)
        }
    }

    /**
     * Loading is emitted first and the device is stored before the launch, so a later dialog
     * answer can still reach it. Both the Ok and Err outcomes close the loading state.
     */
    fun registerSuuntoDevice(device: DeviceParam) {
        emitEvent(UIEventState.Loading)

        registeredDevice = device
        coroutineScope.launch {
            val result = registerDeviceUseCase(device)
            if (result is Ok) {
                emitEvent(UIEventState.CloseLoading)
                parseRegisterResponse(result.value)
            }
            // The error side of the result is a String and is shown directly as a toast.
            if (result is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }

    /**
     * When the response asks for a dialog, the dialog is opened and processError also runs at
     * once, without waiting for the answer. Without a dialog, only the CorrectlyRegistered status
     * connects, and every other status does nothing.
     */
    private fun parseRegisterResponse(registerDevice: RegisterDevice) {
        if (registerDevice.dialog.showDialog) {
            when (registerDevice.dialog.okDialogAction) {
                // Using SUBSCRIPTION_NEED as the key means answering this dialog opens a second,
                // subscription dialog through onResult.
                DialogActions.displayNeedSubscription -> {
                    showActionDialog(
                        title = registerDevice.dialog.dialogTitle,
                        description = registerDevice.dialog.dialogMessage,
                        resultKey = SUBSCRIPTION_NEED,
                        negativeButton = registerDevice.dialog.dialogNegativeButtonMessage
                    )
                }
                else -> {
                    // The key comes from the status, for example NewDevice gives CONNECT_DEVICE
                    // and any unlisted status gives NO_ACTION.
                    showActionDialog(
                        title = registerDevice.dialog.dialogTitle,
                        description = registerDevice.dialog.dialogMessage,
                        resultKey = getDialogAction(registerDevice),
                        negativeButton = registerDevice.dialog.dialogNegativeButtonMessage
                    )
                }
            }
            // Runs whichever dialog was chosen. In boxing with a CONNECT_DEVICE dialog, the boxing
            // connect flow is therefore started here and again when the dialog is answered.
            processError(registerDevice.status)
        } else if (registerDevice.status ==
            Response.RegisterQuamerelDeviceEnum.CorrectlyRegistered.value
        ) {
            processDialogAction()
        }
    }

    /**
     * NO_ACTION is not among screenResultKeys and onResult has no branch for it, so answering
     * that dialog triggers nothing.
     */
    private fun getDialogAction(registerDevice: RegisterDevice) =
        if (registerDevice.status == Response.RegisterQuamerelDeviceEnum.CorrectlyRegistered.value ||
            registerDevice.status == Response.RegisterQuamerelDeviceEnum.NewDevice.value
        ) {
            // Both CorrectlyRegistered and NewDevice map to CONNECT_DEVICE, so answering their
            // dialog connects registeredDevice.
            CONNECT_DEVICE
        } else {
            NO_ACTION
        }

    /**
     * Every dialog opened here is non-cancellable. With the default empty resultKey, as used by
     * the subscription dialog from onResult, the answer matches no key in screenResultKeys.
     */
    private fun showActionDialog(
        title: Int = app.quamerel.com.quamerel.R.string.common_empty_message,
        description: Int = app.quamerel.com.quamerel.R.string.common_empty_message,
        resultKey: String = "",
        positiveButton: Int = com.lorvitix.bikeclass.R.string.ok,
        negativeButton: Int? = com.lorvitix.bikeclass.R.string.cancel
    ) {
        navigator.openDialog(
            DialogData.WithResult.Action(
                title = title,
                description = description,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                resultKey = resultKey,
                cancellable = false
            )
        )
    }

    /**
     * The getter builds a new list on each access, and onResult handles exactly these two keys.
     */
    override val screenResultKeys: List<String> get() = listOf(CONNECT_DEVICE, SUBSCRIPTION_NEED)

    /**
     * The result argument is not read, so the branch taken depends only on the key.
     */
    override fun onResult(key: String, result: ScreenResult) {
        when (key) {
            SUBSCRIPTION_NEED -> {
                showActionDialog(
                    title = com.common.ui.R.string.common_subscription_text,
                    description = com.common.ui.R.string.dialog_need_subscription_subtitle,
                    positiveButton = com.common.ui.R.string.common_button_accept,
                    negativeButton = null
                )
            }
            CONNECT_DEVICE -> processDialogAction()
        }
    }

    /**
     * For boxing it hands the device to the boxing manager with true. For every other display type
     * it connects through the Suunto path using the device's macAddress, its idReference and a
     * fixed string argument.
     */
    private fun processDialogAction() {
        registeredDevice?.let {
            if (uiDisplayType == UIDisplayType.BOXING_SENSORS) {
                boxingSensorsManager.flowRegisterDeviceToConnect(it, true)
            } else {
                connectSuntoDevice(
                    SensorSuntoParams(
                        it.macAddress,
                        it.idReference,
                        "VLV-HEART"
                    )
                )
            }
        }
    }

    /**
     * Acts only for BOXING_SENSORS. The flag passed is true only when the status equals NewDevice,
     * so a CorrectlyRegistered status with a dialog passes false.
     */
    private fun processError(status: Int) {
        if (uiDisplayType == UIDisplayType.BOXING_SENSORS) {
            registeredDevice?.let {
                boxingSensorsManager.flowRegisterDeviceToConnect(
                    it,
                    (status == Response.RegisterQuamerelDeviceEnum.NewDevice.value)
                )
            }
        }
    }

    //endregion
}
