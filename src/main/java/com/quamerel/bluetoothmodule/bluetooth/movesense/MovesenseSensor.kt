/*
 * A ViewModel that scans for BLE devices whose names pass isQuamerelMovesenseSensor, connects one
 * of them through the Mds library, and exposes connection state, found devices, battery and
 * acceleration as StateFlows. Scan results collect in movesenseDevices and are copied to devices.
 * connectMovesense hands a mac to Mds, and connectionCallback then moves connectionState through
 * CONNECTING, CONNECTED, ERROR or DISCONNECTED. When a connection completes for a mac already in
 * movesenseDevices, that sensor replaces currentSensor, is linked, and a job copies its
 * acceleration into the acceleration flow; onCleared unsubscribes, stops scanning and disconnects
 * it.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.movesense.mds.Mds
import com.movesense.mds.MdsConnectionListener
import com.movesense.mds.MdsException
import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.bluetoothmodule.bluetooth.extensions.isQuamerelMovesenseSensor

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

class MovesenseSensor(
    applicationContext: Context
) :
    ViewModel() {
    /**
     * Prepended to log messages from this class.
     */
    private val hashTag = "#Bluetooth"
    /**
     * One Mds instance is used both for connect and disconnect here and inside every
     * MovesenseContainer built below.
     */
    private val mMds: Mds = Mds.builder().build(applicationContext)
    /**
     * True while no scan runs; the start and stop methods check it, so repeated calls don't start
     * or stop the scanner twice.
     */
    private var isScanStopped = true
    /**
     * Devices seen by the scan, one per name; nothing here clears it, and onConnectionComplete
     * accepts a connection only for a mac stored here.
     */
    private var movesenseDevices = ArrayList<MovesenseDevice>()

    /**
     * Passed to every MovesenseContainer and also called directly from connectionCallback; apart
     * from the battery handler, which updates a flow, the handlers only log or do nothing.
     */
    private val callbackSensorsMovesense = object : OnReceiveData {
        override fun onConnect(macAddress: String, timestamp: Long) {
            Timber.d("$hashTag onConnect $macAddress")
        }

        override fun onDisconnect(macAddress: String, timestamp: Long) = Unit

        override fun onConnectionComplete(macAddress: String, serial: String, timestamp: Long) {
            Timber.d("$hashTag onConnectionComplete $macAddress ")
        }

        override fun onError(macAddress: String, timestamp: Long, messageError: String) {
            Timber.d("$hashTag onError $macAddress$messageError")
        }

        override fun onReceiveECG(macAddress: String, timestamp: Long, ecg: IntArray) {
        }

        override fun onErrorECG(macAddress: String, timestamp: Long, message: String) {
            Timber.d("$hashTag  $macAddress - ECG error : $message")
        }

        override fun onReceiveHR(macAddress: String, timestamp: Long, rrMs: Double, bpm: Double) {
        }

        override fun onErrorHR(macAddress: String, timestamp: Long, message: String) {
            Timber.d("$hashTag  $macAddress - HR error : $message")
        }

        override fun onReceiveAng(macAddress: String, timestamp: Long, x: Double, y: Double, z: Double) {
            val movesenseData = MovesenseData(timestamp, x, y, z)
        }

        override fun onErrorAcc(macAddress: String, timestamp: Long, message: String) {
            Timber.d("$hashTag  $macAddress Acc error : $message")
        }

        override fun onErrorAng(macAddress: String, timestamp: Long, message: String) {
            Timber.d("$hashTag  $macAddress - Ang error : $message")
        }

        override fun onReceiveBattery(macAddress: String, battery: String) {
            Timber.d("$hashTag battery $battery $macAddress")
            // The mac address goes into the side field and a percent suffix is added, e.g. "80"
            // becomes "80 %".
            _battery.value = SensorInfo(
                side=macAddress,
                battery = battery.toString() + " %"
            )
        }
    }

    /**
     * Placeholder with empty mac and serial until a connection completes; onCleared tests the
     * empty mac to skip disconnecting.
     */
    private var currentSensor: MovesenseContainer = MovesenseContainer(
        "",
        "",
        callbackSensorsMovesense,
        mMds,
        false
    )
    /**
     * Collector of the current sensor's acceleration; it is cancelled before another sensor
     * replaces currentSensor.
     */
    private var accelerationJob: Job? = null
    private val _connectionState = MutableStateFlow(SensorInfo(state = SensorStates.DISCONNECTED))
    val connectionState: StateFlow<SensorInfo> = _connectionState
    private val _devices = MutableStateFlow(emptyList<MovesenseDevice>())
    val devices: StateFlow<List<MovesenseDevice>> = _devices
    /**
     * Shown until the first battery reading arrives.
     */
    private val _battery = MutableStateFlow(SensorInfo(battery = "0 % "))
    val battery: StateFlow<SensorInfo> = _battery
    private val _acceleration = MutableStateFlow(SensorInfo())
    val acceleration: StateFlow<SensorInfo> = _acceleration


    /**
     * Built during construction, so BLEConnectionManager.applicationContext must already be set,
     * because getBluetoothAdapter casts the service without a null check; a null adapter makes the
     * scan calls below do nothing while isScanStopped still changes.
     */
    private val bluetoothScanner =
        getBluetoothAdapter()?.bluetoothLeScanner

    private val bleScanner = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // scanner find new sensor
            if (result?.device?.name?.isQuamerelMovesenseSensor() == true) {
                Timber.d("$hashTag new sensor find name: ${result?.device?.name ?: ""}")

                // Duplicates are detected by name, not mac, so a second device reporting the same
                // name under another address is ignored.
                val device = movesenseDevices.find { it.name == result?.device?.name }
                if (device == null) {
                    // add the new sensor in arrayList
                    movesenseDevices.add(
                        MovesenseDevice(
                            mac = result.device.address,
                            name = result.device.name,
                            side = ""
                        )
                    )
                    // A fresh copy is needed because StateFlow skips a value equal to the current
                    // one, so reassigning the same mutable list would not emit.
                    _devices.value = movesenseDevices.toList()
                }
            }
        }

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
     * Mds reports connection progress here after connectMovesense; these handlers are the only
     * writers of connectionState.
     */
    private val connectionCallback = object : MdsConnectionListener {
        override fun onConnect(deviceMac: String) {
            Timber.d("$hashTag onConnect: $deviceMac")
            callbackSensorsMovesense.onConnect(deviceMac, System.currentTimeMillis())
            _connectionState.value =
                SensorInfo(side = deviceMac, state = SensorStates.CONNECTING)
        }

        override fun onConnectionComplete(macAddress: String, serial: String) {
            Timber.d("$hashTag onConnectionComplete: $macAddress")
            // Dashes become colons, e.g. "AA-BB" gives "AA:BB"; this form goes to the receiver,
            // while the lookup below uses the unchanged mac.
            val side = macAddress.replace("-", ":")
            callbackSensorsMovesense.onConnectionComplete(
                side,
                serial,
                System.currentTimeMillis()
            )
            // Get the sensor in array list
            val device = movesenseDevices.find { it.mac == macAddress }
            // only a sensor found by the scan is connected
            device?.let {
                // release the previous sensor before saving the connected one
                accelerationJob?.cancel()
                // Also runs on the placeholder at the first connection.
                currentSensor.removeSubscriptions()
                // save the connected sensor
                currentSensor = MovesenseContainer(
                    macAddress,
                    serial,
                    callbackSensorsMovesense,
                    mMds,
                    false
                )

                // Change the status of connection
                _connectionState.value =
                    SensorInfo(side = macAddress, state = SensorStates.CONNECTED)

                // Linking happens after the state is already reported as CONNECTED.
                currentSensor.linkWithMovesense()

                // call acceleration flow
                accelerationJob = viewModelScope.launch {
                 // If acceleration() returns null, the job ends without emitting; otherwise it
                 // runs until cancelled by the next connection or when viewModelScope is cleared.
                 currentSensor.acceleration()?.collect { ang ->
                     _acceleration.value = SensorInfo(acceleration = ang.acceleration)
                     Timber.d("$hashTag #####acceleration...>$ang")
                 }
                }
            }

        }


        // The error is attributed to currentSensor's mac, which is empty before any connection has
        // completed, and the new state carries no side.
        override fun onError(e: MdsException) {
            Timber.d("$hashTag OnError: ${e.printStackTrace()}")
            callbackSensorsMovesense.onError(
                currentSensor.macAddress,
                System.currentTimeMillis(),
                e.message ?: ""
            )
            _connectionState.value = SensorInfo(state = SensorStates.ERROR)
        }

        // Only the state changes; currentSensor and the acceleration job stay as they are, and the
        // state keeps the dashed address form.
        override fun onDisconnect(bleAddress: String) {
            val side = bleAddress.replace("-", ":")
            Timber.d("$hashTag onDisconnect $bleAddress")
            _connectionState.value =
                SensorInfo(state = SensorStates.DISCONNECTED, side = bleAddress)
        }
    }

    // Connect to the movesense sensor at the given address
    fun connectMovesense(address: String, side: String) {
        Timber.d("$hashTag Connecting to BLE device: $address $side")
        // The outcome arrives asynchronously through connectionCallback; side is only logged.
        mMds.connect(address, connectionCallback)
    }

    // start the bluetooth sensor scan
    fun startSensorScan() {
        Timber.d("$hashTag start scan smartBike")
        if (isScanStopped) {
            isScanStopped = false
            bluetoothScanner?.startScan(bleScanner)
        }
    }

    // stop sensor scan
    fun stopScan() {
        if (!isScanStopped) {
            Timber.d("$hashTag Stop scan smart Bike")
            bluetoothScanner?.stopScan(bleScanner)
            isScanStopped = true
        }
    }

    /**
     * Reads the adapter through BLEConnectionManager's context, not the context given to the
     * constructor.
     */
    fun getBluetoothAdapter(): BluetoothAdapter? {
        val bluetoothManager =
            BLEConnectionManager.applicationContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    /**
     * Subscriptions go first, then scanning stops, and Mds is asked to disconnect only when a real
     * mac was saved.
     */
    override fun onCleared() {
        super.onCleared()
        currentSensor.removeSubscriptions()
        stopScan()
        if (currentSensor.macAddress.isNotEmpty()) {
            mMds.disconnect(currentSensor.macAddress)
        }
    }

}
