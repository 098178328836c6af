/*
 * Keeps the registered and detected device lists for the devices screen, runs the Bluetooth LE
 * scan and calls the register and unregister use cases. Construction loads the registered list and
 * resolves the Bluetooth adapter and scanner. Scan results feed detectedDevicesList, skipping
 * names already in either list. Register and unregister requests go through a confirmation dialog:
 * showActionDialog stores the id in currentDevice, and onResult acts on it when a dialog with a
 * listened key answers positively. Use cases run on coroutineScope, which onCleared cancels along
 * with the scan.
 */
package com.quamerel.app.feature.common.devices.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.quamerel.com.quamerel.R
import com.lorvitix.bikeclass.R as BikeClassR
import com.common.ui.R as CommonUi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.common.UseCase
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.app.common.dialog.DialogResult
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.models.Device
import com.quamerel.app.feature.common.devices.domain.models.DialogActions
import com.quamerel.app.feature.common.devices.domain.models.RegisterDevice
import com.quamerel.app.feature.common.devices.domain.models.UnregisterDevice
import com.quamerel.app.feature.common.devices.domain.models.QuamerelDevice
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.ui.base.navigation.ScreenResult
import com.quamerel.app.ui.base.navigation.ScreenResultReceiver
import com.quamerel.app.utils.Utils
import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils as QuamerelUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dialog result keys; their values match the string literals in screenResultKeys and onResult,
 * which is how the fragment's dialogs are routed back to this view model.
 */
const val UNREGISTER_DEVICE = "unregister_device"
const val REGISTER_DEVICE = "register_device"
const val NEED_SUBSCRIPTION = "need_subscription"

class DevicesViewModel(
    private val navigator: Navigator,
    private val findRegisteredDevicesUseCase: UseCase<String, Result<RegisterDevice, String>>,
    private val registerDeviceUseCase: UseCase<DeviceParam, Result<RegisterDevice, String>>,
    private val unregisterDeviceUseCase: UseCase<DeviceParam, Result<UnregisterDevice, String>>,
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val sportManager: SportManager,
    private val resourceUtils: ResourceUtils,
    override val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : BaseViewModel<UIEventState>(), ScreenResultReceiver {

    /**
     * Updated with postValue from the IO coroutine; the fragment shows an empty-state view
     * whenever it is empty.
     */
    val registeredDevicesList = MutableLiveData<List<Device>>(emptyList())
    /**
     * May start with a header entry inserted by the fragment; the scan callback then appends one
     * Device for each new name.
     */
    var detectedDevicesList = MutableLiveData<List<Device>>(emptyList())
    /**
     * True while fewer than seven registered devices have a non-blank name.
     */
    val scanButtonEnabled = MutableLiveData(false)
    /**
     * Holds the device for the most recent showActionDialog call; register and unregister read it
     * only after the dialog has answered.
     */
    var currentDevice = QuamerelDevice()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothScanner: BluetoothLeScanner? = null

    init {

        showRegisteredDevicesList()
        // bluetoothAdapter is still null when initBleAdapter runs here, so the scanner is set only
        // on the next line, once the adapter is stored.
        bluetoothAdapter = initBleAdapter()
        bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner

    }

    /**
     * Refreshes bluetoothScanner from the stored adapter, then returns the system adapter without
     * storing it. It needs BLEConnectionManager.applicationContext, because a null context makes
     * the non-null cast throw.
     */
    fun initBleAdapter(): BluetoothAdapter {
        bluetoothScanner = bluetoothAdapter?.bluetoothLeScanner
        val bluetoothManager =
            BLEConnectionManager.applicationContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        return bluetoothManager.adapter
    }

    /**
     * Deduplicates by device name, ignoring case: a name that is already detected or registered is
     * not appended, and a registered name is also removed from the detected list.
     */
    private val bleScanner: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            result?.let {
                val bleDevice = result.device.name

                // Results with no device name, or whose name fails quamerelDevice, are ignored.
                if (bleDevice != null && with(Utils) { bleDevice.quamerelDevice() }) {

                    val existInScannedList =
                        detectedDevicesList.value?.firstOrNull { it.name.equals(bleDevice, ignoreCase = true) } != null
                    val existInRegisteredList =
                        registeredDevicesList.value?.firstOrNull { it.name.equals(bleDevice, ignoreCase = true) } != null

                    if (!existInScannedList && !existInRegisteredList) {
                        detectedDevicesList.value =
                            detectedDevicesList.value?.toMutableList()
                                ?.apply {
                                    // Appends to a copy so the LiveData receives a new list; a
                                    // missing address or name is stored as an empty string.
                                    add(
                                        Device(
                                            result.device.address ?: "",
                                            "",
                                            result.device.name ?: ""
                                        )
                                    )
                                }?.toList()

                    }
                    removePreviousScannedDevice(
                        existInRegisteredList = existInRegisteredList,
                        bleDevice = bleDevice
                    )


                }
            }


        }

        // Batch results and scan failures are only logged and change neither list.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Timber.d("onBatchScanResults:$results")

        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.d("onScanFailed: $errorCode")

        }
    }

    /**
     * Writes back only when removeAll actually removed something, so observers are not notified of
     * an unchanged list.
     */
    private fun removePreviousScannedDevice(existInRegisteredList: Boolean, bleDevice: String) {
        if (existInRegisteredList) {
            val device = detectedDevicesList.value?.toMutableList()

            if (device != null && device.removeAll { it.name.equals(bleDevice, ignoreCase = true) }) {
                detectedDevicesList.value = device
            }
        }
    }

    private fun startSensorScan() {
        try {
            // An IllegalStateException, such as when Bluetooth is off, is logged instead of
            // crashing, and a null scanner makes this a no-op.
            bluetoothScanner?.startScan(bleScanner)
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "problem when try to start scan")
        }
    }

    private fun stopScan() {
        try {
            bluetoothScanner?.stopScan(bleScanner)
        } catch (ex: java.lang.IllegalStateException) {
            Timber.e("problem when try to stop scan")
        }
    }

    fun navBack() {
        // Scanning stops before navigation so the callback no longer updates the list after the
        // screen is left.
        stopScan()
        navigator.goTo(DevicesFragmentDirections.navToHome())
    }


    private fun showRegisteredDevicesList() {
        // Runs the lookup with the session token on coroutineScope and posts the results because
        // this runs off the main thread. Loading is closed on both Ok and Err, and Err also shows
        // the error text as a toast.
        emitEvent(UIEventState.Loading)
        coroutineScope.launch {
            val input = sessionManager.getToken()
            val result = findRegisteredDevicesUseCase.invoke(input)
            if (result is Ok) {
                val deviceList = sortDeviceList(result.value.devices)
                registeredDevicesList.postValue(bindDeviceList(deviceList))
                // Counts named devices in the unsorted result: six named devices enable the scan
                // button, and seven disable it.
                scanButtonEnabled.postValue(result.value.devices.filter { it.name.isNullOrBlank().not() }.size < 7)
                emitEvent(UIEventState.CloseLoading)
            }
            if (result is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }

    /**
     * sortedByDescending on a Boolean puts true first and keeps ties in order: [A plain, B bike]
     * becomes [B, A].
     */
    private fun sortDeviceList(deviceList: List<Device>) = deviceList.sortedByDescending {
        with(QuamerelUtils) { it.name.isBikeDevice() } && it.name.isNullOrBlank().not()
    }

    private fun bindDeviceList(deviceList: List<Device>): List<Device> =
        deviceList.map { device ->
            device.name.let {
                // The first matching branch sets the section label, so a name that passes several
                // checks gets the earliest one; a device that matches none is copied unchanged.
                when {
                    it.isValidSmartBike() -> device.copy(headerSportName = resourceUtils.getStringFromResource(CommonUi.string.devices_quamerel_smart_bike))
                    it.isValidTreadMill() -> device.copy(headerSportName = resourceUtils.getStringFromResource(CommonUi.string.devices_quamerel_smart_run))
                    with(QuamerelUtils) { it.isBagMovesenseDevice() } -> device.copy(headerSportName = resourceUtils.getStringFromResource(CommonUi.string.devices_quamerel_boxing))
                    with(QuamerelUtils) { it.isBikeDevice() } -> device.copy(headerSportName = resourceUtils.getStringFromResource(CommonUi.string.devices_quamerel_bike))
                    with(QuamerelUtils) { it.isSuntoHrDevice() } -> device.copy(headerSportName = resourceUtils.getStringFromResource(CommonUi.string.devices_quamerel_smart_pulse))
                    else -> device.copy()
                }
            }

        }

    private fun registerDevice(bike: QuamerelDevice) {
        emitEvent(UIEventState.Loading)
        coroutineScope.launch {
            // Builds the request from the token, the device name in API format, its MAC address
            // and the current subscription and sport types.
            val input = sessionManager.getToken().let { token ->
                DeviceParam(
                    authToken = token,
                    idReference = with(QuamerelUtils) { bike.name.toQuamerelDeviceApiFormat() },
                    macAddress = bike.macAddress,
                    subscriptionType = subscriptionManager.getCurrentType(),
                    sportType = sportManager.getCurrentType()
                )

            }

            val result = registerDeviceUseCase.invoke(input)
            if (result is Ok) {
                emitEvent(UIEventState.CloseLoading)
                // setValue must run on the main thread, so the newly registered name is filtered
                // out of the detected list there.
                withContext(Dispatchers.Main) {
                    detectedDevicesList.value = detectedDevicesList.value?.filter {
                        it.name.equals(
                            bike.name,
                            ignoreCase = true
                        ).not()
                    }
                }

                // Only a displayNeedSubscription action gets a result key, so its answer reaches
                // onResult and opens the subscription dialog. Every other dialog uses the empty
                // key and triggers nothing.
                if (result.value.dialog.showDialog) {
                    when (result.value.dialog.okDialogAction) {
                        DialogActions.displayNeedSubscription -> showActionDialog(
                            title = result.value.dialog.dialogTitle,
                            description = result.value.dialog.dialogMessage,
                            resultKey = "need_subscription",
                            negativeButton = result.value.dialog.dialogNegativeButtonMessage
                        )
                        else -> showActionDialog(
                            title = result.value.dialog.dialogTitle,
                            description = result.value.dialog.dialogMessage,
                            negativeButton = result.value.dialog.dialogNegativeButtonMessage
                        )

                    }

                }
                // Reloads the registered list, which also recomputes scanButtonEnabled.
                showRegisteredDevicesList()
            }
            if (result is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }

    private fun unregisterDevice(bike: QuamerelDevice) {
        emitEvent(UIEventState.Loading)
        coroutineScope.launch {
            // Same request as registration, but without a MAC address.
            val input = sessionManager.getToken().let { token ->
                DeviceParam(
                    authToken = token,
                    idReference = with(QuamerelUtils) { bike.name.toQuamerelDeviceApiFormat() },
                    subscriptionType = subscriptionManager.getCurrentType(),
                    sportType = sportManager.getCurrentType()
                )

            }

            val result = unregisterDeviceUseCase.invoke(input)
            if (result is Ok) {
                emitEvent(UIEventState.CloseLoading)

                // A confirmation dialog appears only when the result reports a correct removal,
                // and the registered list is reloaded either way.
                if (result.value.correctlyUnregistered) showActionDialog(
                    title = result.value.dialogModel.dialogTitle,
                    negativeButton = null
                )

                showRegisteredDevicesList()
            }
            if (result is Err) {
                emitEvent(UIEventState.CloseLoading)
                emitEvent(UIEventState.ToastError(result.error))
            }
        }
    }

    fun showDetectedDevices() {
        // Only starts scanning; the fragment has already reset the list and added the header.
        startSensorScan()
    }

    /**
     * An empty resultKey matches no key in screenResultKeys, so such dialogs produce no
     * follow-up action.
     */
    fun showActionDialog(
        title: Int = R.string.common_empty_message,
        description: Int = R.string.common_empty_message,
        resultKey: String = "",
        positiveButton: Int = BikeClassR.string.ok,
        negativeButton: Int? = CommonUi.string.common_button_cancel,
        idReference: String = ""
    ) {
        // The first field of the current device holds the dialog's reference id
        currentDevice = currentDevice.copy(idReference)
        // Every call overwrites currentDevice, including result dialogs that pass the default
        // empty id, so a pending id is replaced by the next dialog opened.
        return navigator.openDialog(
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
     * Must contain every resultKey passed to showActionDialog whose answer should reach onResult.
     */
    override val screenResultKeys: List<String> get() = listOf(
        "register_device",
        "unregister_device",
        "need_subscription",
    )

    /**
     * The register and unregister branches cast the result to DialogResult.Binary, which throws
     * for any other result type. need_subscription opens the subscription dialog whatever the
     * answer was.
     */
    override fun onResult(key: String, result: ScreenResult) {
        when (key) {
            "unregister_device" -> {
                if ((result as DialogResult.Binary).isPositive) {
                    unregisterDevice(currentDevice)
                }
            }
            "register_device" -> {
                if ((result as DialogResult.Binary).isPositive) {
                    registerDevice(currentDevice)
                }
            }
            "need_subscription" -> showActionDialog(
                title = CommonUi.string.common_subscription_text,
                description = CommonUi.string.dialog_need_subscription_subtitle,
                positiveButton = CommonUi.string.common_button_accept,
                negativeButton = null
            )
        }
    }

    /**
     * Stops the scan and cancels coroutineScope so pending use-case calls do not outlive the view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        stopScan()
        coroutineScope.coroutineContext.cancel()
    }


}
