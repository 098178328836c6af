/*
 * Scans over Bluetooth LE for a boxing bag sensor and reports the result through
 * boxingSensorIsFound. A matching scan result stores the device in movesenseDevice, sets
 * bagSensorIsFound and posts true. The countdown checks that flag each second and posts false only
 * if the time runs out. Callers should call startScan before stopScan. Stored sensor details come
 * from subscriptionManager, and deleteLocalQuamerelBluetoothIdentifiers clears the stored details
 * for the current sport. The class also navigates to the connect sensors screen.
 */
package com.quamerel.app.feature.common.infosession

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.feature.common.infosession.domain.MovesenseIdentifier
import com.quamerel.app.feature.common.infosession.ui.InfoSessionFragmentDirections
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.SingleLiveEvent
import com.quamerel.utils.Utils
import timber.log.Timber

class InfoSessionViewModel(
    private val applicationContext: Context,
    private val subscriptionManager: SubscriptionManager,
    private val sportManager: SportManager,
    val navigator: Navigator
) : ViewModel() {

    // Boxing Movesense
    private val bleScanner: BluetoothLeScanner? =
        getBluetoothAdapter()?.bluetoothLeScanner

    val boxingSensorIsFound = SingleLiveEvent<Boolean>()
    /**
     * This flag is set by the scan callback and read by the countdown's onTick, which is how a
     * scan hit stops the timer.
     */
    var bagSensorIsFound = false
    /**
     * When this is true, onTick has already cancelled the countdown, so stopScan does not cancel
     * it again.
     */
    var timerCanceled = false
    var movesenseDevice = MovesenseIdentifier()
        private set
    private val scanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    /**
     * Checks bagSensorIsFound once a second. When the sensor is found it posts true and cancels,
     * so onFinish never posts false. If nothing is found before maxTimeToFindQuamerelDevice runs
     * out, false is posted.
     */
    private val countDown = object : CountDownTimer(SessionUtilities.maxTimeToFindQuamerelDevice(), 1000) {
        override fun onTick(l: Long) {
            if (bagSensorIsFound) {
                boxingSensorIsFound.postValue(true)
                // Setting this flag before cancel() lets stopScan tell that the timer has already
                // ended.
                timerCanceled = true
                cancel()
            }
        }

        override fun onFinish() {
            boxingSensorIsFound.postValue(false)
        }
    }
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val bag = result.device
            // Devices that advertise no name are skipped. Named ones are accepted only if
            // Utils.isBagMovesenseDevice passes them.
            bag.name?.let {
                if (with(Utils) { it.isBagMovesenseDevice() }) {
                    bagSensorIsFound = true
                    // The most recent match replaces any earlier one. If the device has no
                    // address, the stored MAC address is an empty string.
                    movesenseDevice = MovesenseIdentifier(
                        name = it,
                        macAddress = result.device.address ?: "",
                        actualTimeInMillis = System.currentTimeMillis()
                    )

                    boxingSensorIsFound.postValue(true)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.e("onScanFailed: code $errorCode")
        }
    }

    /**
     * If the system gives no adapter, bleScanner is null, and startScan and stopScan leave out the
     * scan calls.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        val bluetoothManager =
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        return bluetoothManager.adapter
    }

    fun boxingBagSensorName(): String {
        return subscriptionManager.sessionManager.currentBoxingBagSensorName
    }

    fun boxingBagSensorMacAddress(): String {
        return subscriptionManager.sessionManager.currentBoxingBagSensorMacAddress
    }

    fun existBoxingBagSensorStoredInLocalMemory(actualTimeInMillis: Long): Boolean {
        return subscriptionManager.existBoxingBagSensor(actualTimeInMillis)
    }

    fun isBoxingCurrentSport(): Boolean {
        // The compare ignores case, so "boxing" and "BOXING" both count as boxing.
        return sportManager.currentType.equals("BOXING", ignoreCase = true)
    }

    private fun deleteSmartBikeInfo() {
        subscriptionManager.deleteSmartBike()
    }

    private fun deleteTreadmillInfo() {
        subscriptionManager.deleteTreadmill()
    }

    private fun deleteBoxingSensorsInfo() {
        subscriptionManager.sessionManager.saveCurrentBoxingBagSensorName("")
        subscriptionManager.sessionManager.saveCurrentBoxingBagSensorMacAddress("")
        // The sensor is "cleared" by saving an empty name, an empty MAC address and a register
        // date of 0.
        subscriptionManager.sessionManager.saveBagBoxingSensorRegisterDate(0)
    }

    fun deleteLocalQuamerelBluetoothIdentifiers() {
        // The branches match exact uppercase strings. Any other value, including the same word in
        // another case, deletes nothing.
        when (sportManager.currentType) {
            "CYCLING" -> deleteSmartBikeInfo()
            "RUNNING" -> deleteTreadmillInfo()
            "BOXING" -> deleteBoxingSensorsInfo()
        }
    }

    /**
     * The countdown starts even when bleScanner is null, so with no scanner the caller still
     * receives false once the time runs out.
     */
    fun startScan() {
        bleScanner?.startScan(null, scanSettings, scanCallback)
        countDown.start()
    }

    @Synchronized
    fun stopScan() {
        bleScanner?.stopScan(scanCallback)
        if (!timerCanceled) {
            countDown.cancel()
        }
    }

    fun goToConnectSensorsScreenBoxing(
        sessionId: String,
        liveSessionInfo: LiveSessionInfo?,
        sensorUIDisplayType: UIDisplayType
    ) {
        // The fixed arguments are the "INFO_SCREEN" origin, an empty SessionData and false. A null
        // liveSessionInfo is replaced by a default LiveSessionInfo.
        navigator.goTo(
            InfoSessionFragmentDirections.actionInfoSessionFragmentToConnectSensorsFragment(
                "INFO_SCREEN",
                sessionId,
                SessionData(),
                false,
                liveSessionInfo ?: LiveSessionInfo(),
                sensorUIDisplayType
            )
        )
    }
}
