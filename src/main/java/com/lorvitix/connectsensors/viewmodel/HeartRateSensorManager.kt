/*
 * Scans for Bluetooth LE devices that advertise one service UUID and collects each distinct device
 * into an observable list. Once initBluetoothHearRateService registers this object as the
 * notifier, BLEConnectionManager reports connection progress as intents through sendBroadcast.
 * Those intents drive the observable connection, battery and heart-rate values, and they trigger
 * the heart-rate and battery reads when the matching services are found. connectHeartRateSensor
 * records the chosen device and marks it CONNECTING, and resetStatus returns everything to its
 * disconnected, empty state.
 */
package com.lorvitix.connectsensors.viewmodel

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.ParcelUuid

import androidx.lifecycle.MutableLiveData

import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.bluetooth.core.BluetoothNotifier
import com.quamerel.bluetoothmodule.bluetooth.datamodels.GenericSensor
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates

import java.util.UUID

import timber.log.Timber

class HeartRateSensorManager(private val applicationContext: Context) : BluetoothNotifier {
    /**
     * This is the scan filter's service UUID, so only devices that advertise it reach
     * onScanResult. UUID.fromString accepts the upper-case hex digits.
     */
    private val HEART_RATE_BLUETOOTH_SERVICE = "0000180d-0000-1000-8000-00805F9B34FB"
    /*Sensor Heart Rate*/
    var statusHeartRateConnection = MutableLiveData(SensorStates.DISCONNECTED)
    /**
     * This becomes CONNECTED only when a battery reading arrives, not when the sensor connects.
     */
    var batteryConnection = MutableLiveData(SensorStates.DISCONNECTED)
    var batteryLevel = MutableLiveData<String>("")
    /**
     * It is posted "0" on reset, not "", and it otherwise takes whatever text the data intent
     * carries.
     */
    var heartRateValue = MutableLiveData<String>("")
    /**
     * resetStatus sets this back to false.
     */
    var exceedTenSecondsScanningWithNoResults = false

    /**
     * This is the mutable backing list. Observers of sensors only ever receive copies made with
     * toList, so later additions never change a list they already hold.
     */
    private val _sensors = ArrayList<GenericSensor>()
    val sensors = MutableLiveData<List<GenericSensor>>(emptyList())
    /**
     * It starts true, so calling stopScanHeartRate before any scan, or twice in a row, does
     * nothing.
     */
    private var isScanStopped: Boolean = true
    /**
     * This is a val whose fields are overwritten in place, so holders of this object see each
     * connect and reset.
     */
    val currentHeartRateSensor = GenericSensor()

    /**
     * Android's getBluetoothLeScanner returns null while Bluetooth is off, which callers handle
     * with ?.
     */
    private fun getBluetoothLeScannerHeartRate(): BluetoothLeScanner? {
        val bluetoothManager =
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        return bluetoothAdapter.bluetoothLeScanner
    }

    fun startScanHeartRateSensor() {
        isScanStopped = false
        //scan specifically for heart rate sensors
        val scanSettingsBuilder = ScanSettings.Builder()
        val scanFilter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(UUID.fromString(HEART_RATE_BLUETOOTH_SERVICE))).build()
        val filterList = listOf(scanFilter)
        // If no scanner is available, no scan starts, yet the flag is still cleared and the start
        // is still logged.
        getBluetoothLeScannerHeartRate()?.startScan(
            filterList,
            scanSettingsBuilder.build(),
            bleScannerCallback
        )
        Timber.d("#DebugSensors start scan HeartRate")
    }

    fun stopScanHeartRate() {
        if (!isScanStopped) {
            Timber.d("#DebugSensors stop scan HeartRate")
            isScanStopped = true
            // stopScan has to receive the same callback instance passed to startScan. The single
            // bleScannerCallback field keeps the two calls matched.
            getBluetoothLeScannerHeartRate()?.stopScan(bleScannerCallback)
        }

    }


    /**
     * The LiveData fields are posted and so update later on the main thread. sensors is set
     * directly with setValue, which LiveData permits only on the main thread, so this must run
     * there.
     */
    fun resetStatus() {
        heartRateValue.postValue("0")
        statusHeartRateConnection.postValue(SensorStates.DISCONNECTED)
        batteryConnection.postValue(SensorStates.DISCONNECTED)
        currentHeartRateSensor.deviceName = null
        currentHeartRateSensor.macAdress = null
        _sensors.clear()
        sensors.value = emptyList()
        exceedTenSecondsScanningWithNoResults = false
    }

    /**
     * This only delegates the disconnect; the status changes arrive later through sendBroadcast.
     */
    fun disconnectHeartRate() {
            BLEConnectionManager.disconnectHeartRate()
    }

    fun setHeartRateConnectedStatus() {
        statusHeartRateConnection.postValue(SensorStates.CONNECTED)
    }

    /**
     * The callback is declared after the methods that use it, but all properties are initialised
     * during construction, so it exists before any scan can start.
     */
    private val bleScannerCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            //result also contains an ScanRecord which also has the UUIS of the scanned device
            val sensor = GenericSensor(result?.device?.address, result?.device?.name)

            // find returns the matching sensor or null, so repeat advertisements are dropped. For
            // example, three results from device A followed by one from device B leave the list as
            // [A, B].
            val foundIndex = _sensors.find { it.macAdress == result?.device?.address }
            if(foundIndex == null) {
                _sensors.add(sensor)
                // A fresh snapshot is published only when a new device is added.
                sensors.value = _sensors.toList()
                Timber.d("resultsss" + sensors.value?.size)
            }

        }

        // Batch results are only logged and never added to the sensor list.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Timber.d("onBatchScanResults:" + "${results}")
        }

        // A failure is only logged; isScanStopped keeps its current value, and the status fields
        // are left unchanged.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.d("onScanFailed: " + "$errorCode")

        }
    }

    /**
     * This registers this object as the BluetoothNotifier, which is what routes later events into
     * sendBroadcast.
     */
    fun initBluetoothHearRateService() {
        BLEConnectionManager.initBluetoothHeartRateService(this, applicationContext)
    }



    //Connect to the heart rate sensor
    fun connectHeartRateSensor(deviceName: String, macAddress: String) {
        // The connection is requested first, and then the device is recorded and CONNECTING is
        // posted. Any status that sendBroadcast posts later overrides this one.
        BLEConnectionManager.connectHeartRateSensor(macAddress)
        currentHeartRateSensor.deviceName = deviceName
        currentHeartRateSensor.macAdress = macAddress
        setHeartRateConnectingStatus()
    }

    private fun setHeartRateErrorConnectionStatus() {
        statusHeartRateConnection.postValue(SensorStates.ERROR)
    }
    private fun setHeartRateDisconnectedStatus() {
        statusHeartRateConnection.postValue(SensorStates.DISCONNECTED)
    }


    private fun setHeartRateConnectingStatus() {
        statusHeartRateConnection.postValue(SensorStates.CONNECTING)
    }

    /**
     * This returns true when no device has been collected yet.
     */
    fun anyHeartRateIsDiscovered() = _sensors.size == 0


    /**
     * It reads the current value, so a status that has been posted but not yet dispatched is not
     * seen.
     */
    fun isConnecting(): Boolean {
        return statusHeartRateConnection.value == SensorStates.CONNECTING
    }

    /**
     * Each action is matched exactly, and any unlisted action is ignored after the log line. The
     * "EXIST" actions start a read whose result returns later as the matching "AVAILABLE" action
     * carrying EXTRA_DATA.
     */
    override fun sendBroadcast(intent: Intent) {
        Timber.d("DATA_RECEIVED")
        when (intent.action) {
            "HEART_SENSOR_CONNECTED" -> {
                Timber.d("#HeartRateConnection HEART_SENSOR_CONNECTED")
                setHeartRateConnectedStatus()
            }
            "HEART_SENSOR_DISCONNECTED" -> {
                Timber.d("#HeartRateConnection HEART_SENSOR_DISCONNECTED")
                setHeartRateDisconnectedStatus()
            }
            "HEART_SENSOR_CONNECTING" -> {
                Timber.d("#HeartRateConnection HEART_SENSOR_CONNECTING")
                setHeartRateConnectingStatus()
            }
            "HEART_GATT_133_ERROR" -> {
                setHeartRateErrorConnectionStatus()
                Timber.d("#HeartRateConnection HEART_GATT_133_ERROR ")
            }
            "HEART_GATT_GENERIC_ERROR" -> {
                setHeartRateErrorConnectionStatus()
                Timber.d("#HeartRateConnection HEART_GATT_GENERIC_ERROR ")
            }
            "ACTION_GATT_SERVICE_HEART_RATE_EXIST" -> {
                Timber.d("#HeartRateConnection ACTION_GATT_SERVICE_HEART_RATE_EXIST")
                BLEConnectionManager.readHeartRate()
            }
            "ACTION_DATA_HEART_RATE_AVAILABLE" -> {
                // When the extra is missing, getStringExtra returns null, and toString turns it
                // into the text "null".
                val heartRate = intent.getStringExtra("EXTRA_DATA")
                Timber.d("#HeartRateConnection ACTION_DATA_HEART_RATE_AVAILABLE " + heartRate)
                heartRateValue.postValue(heartRate.toString())
            }
            "ACTION_GATT_SERVICES_DISCOVERED" -> {
                Timber.d("#HeartRateConnection ACTION_GATT_SERVICES_DISCOVERED")
                try {
                    // This blocks whichever thread delivers the broadcast for one second before it
                    // returns.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace();
                }
            }
            "ACTION_GATT_SERVICE_BATTERY_HEART_SENSOR_EXIST" -> {
                Timber.d("#HeartRateConnection ACTION_GATT_SERVICE_BATTERY_HEART_SENSOR_EXIST")
                BLEConnectionManager.readBattery()
            }
            "ACTION_DATA_HEART_RATE_BATTERY_AVAILABLE" -> {
                // This local shadows the field, which is why the field is reached through this.
                val batteryLevel = intent.getStringExtra("EXTRA_DATA")
                Timber.d("#HeartRateConnection Battery is " + batteryLevel)
                this.batteryConnection.postValue(SensorStates.CONNECTED)
                this.batteryLevel.postValue(batteryLevel.toString())
            }
            "ACTION_DATA_WRITTEN" -> {
                intent.getStringExtra("EXTRA_DATA")
                Timber.d("#HeartRateConnectionACTION_DATA_WRITTEN ")
            }
        }
    }
}
