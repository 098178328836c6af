/*
 * Scans for Bluetooth LE sensors that match the current sport, connects to one through
 * BLEConnectionManager, runs timed write exchanges with it and turns the data it sends into
 * delegate metric updates. startSensorScan registers bleScanner, which adds matching devices to
 * sensors and posts DISCOVERED. connectQuamerelSensor posts CONNECTING, then sets up the manager
 * with this object as its notifier and connects. After that, sendBroadcast (the BluetoothNotifier
 * callback) drives the rest: link events schedule authorization writes, the accepted reply
 * schedules a check write, and packets from one characteristic set CONNECTED and are parsed.
 * Stored MAC addresses and names go through sessionManager, keyed by the sport type "CYCLING" or
 * "RUNNING".
 */
package com.lorvitix.connectsensors.viewmodel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvitix.connectsensors.BikeMetrics
import com.quamerel.api.Service
import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.bluetooth.core.BleOperations
import com.quamerel.bluetoothmodule.bluetooth.core.BluetoothNotifier
import com.quamerel.bluetoothmodule.bluetooth.datamodels.GenericSensor
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorData
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.bluetoothmodule.bluetooth.datamodels.TreadmillData
import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.AttributeId
import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.DataRecived
import com.quamerel.bluetoothmodule.bluetooth.datamodels.treadmill.TreadmillAttributeId
import com.quamerel.bluetoothmodule.bluetooth.datamodels.treadmill.TreadmillDataReceived
import com.quamerel.bluetoothmodule.bluetooth.extensions.hexStringToByteArray
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

class QuamerelSensorVM(private val applicationContext: Context, private val service: Service, private val sessionManager: SessionManager, private val sportManager: SportManager) : ViewModel(),
    BluetoothNotifier {

    /**
     * Both delegates are optional, and each metric update is skipped while its delegate is null;
     * the setters may replace or clear them at any time.
     */
    private var smartBikeMetricsDelegate: SmartBikeMetricsDelegate? = null
    private var treadmillMetricsDelegate: TreadmillMetricsDelegate? = null


    /**
     * These hex strings go through hexStringToByteArray before any write. authCode is written by
     * both authorize methods, and authCodeOK is compared, ignoring case, with incoming EXTRA_DATA.
     */
    var authCode = "AA0F8A03010502090620503080209D"
    var authCodeOK = "AA0A8A03367AB29C1655"
    /**
     * checkAuthCode is written by askBluetoothData after the accepted reply arrives, and
     * disconnect is written just before disconnectBike.
     */
    private var checkAuthCode = "AA0680E10011"
    private val disconnect = "AA058A043D"
    private val TIME_FOR_ASK_AUTHENTICATION_BLUETOOTH = 2000L

    /**
     * Backing list kept unique by MAC address; sensors receives a fresh copy of it after each
     * addition, so observers never hold this mutable list.
     */
    private val _sensors = mutableListOf<GenericSensor>()
    val sensors = MutableLiveData<List<GenericSensor>>(listOf())
    val actualSensor: GenericSensor = GenericSensor()
    /**
     * Keeps the last resistance, power and cadence; processBikeData writes each field before
     * passing it to the delegate.
     */
    private val bikeMetrics = BikeMetrics()


    private var authStatus = MutableLiveData(SensorStates.NOT_AUTHENTICATED)
    /**
     * Connection state read by isConnecting, isDisconnected and connectionError. Most setters use
     * postValue, so value still shows the old state until the main thread applies the post.
     */
    var statusQuamerelSensor = MutableLiveData(SensorStates.DISCONNECTED)

    /**
     * Starts true, so calling stopScan before any scan does nothing; this flag also keeps repeated
     * stopScan calls from stopping the scanner twice.
     */
    private var isScanStopped = true


    /**
     * Filters results by the current sport type and ignores them for any other type; both branches
     * record the device and post DISCOVERED.
     */
    private val bleScanner = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, scanResult: ScanResult?) {
            super.onScanResult(callbackType, scanResult)

            scanResult?.let { result ->
               when (sportManager.getCurrentType()) {
                   "CYCLING" -> {
                       if (result.device.name.isValidSmartBike()) {
                           setDiscovered(result)
                           updateSensorsList(result)
                       }
                   }
                   "RUNNING" -> {
                       if (result.device.name.isValidTreadMill()) {
                           updateSensorsList(result)
                           setDiscovered(result)
                       }
                   }
               }
            }
        }

        // Batch results and scan failures are only logged; a failure leaves the connection status
        // unchanged.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Timber.d("onBatchScanResults:" + results)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.d("onScanFailed: " + errorCode)

        }
    }

    /**
     * Looks up the adapter on each call and may return null (for example with Bluetooth off);
     * callers then skip startScan or stopScan through the safe call.
     */
    private fun getBluetoothLeScannerBike(): BluetoothLeScanner? {
        val mBluetoothManager =
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter: BluetoothAdapter = mBluetoothManager.adapter
        return mBluetoothAdapter.bluetoothLeScanner
    }

    fun setSmartBikeMetricsDelegate(smartBikeMetricsDelegate: SmartBikeMetricsDelegate?) {
        this.smartBikeMetricsDelegate = smartBikeMetricsDelegate
    }

    fun setTreadmillDelegate(treadmillMetricsDelegate: TreadmillMetricsDelegate?) {
        this.treadmillMetricsDelegate = treadmillMetricsDelegate
    }

    /**
     * True only when the stored ID for the current sport passes the same name check used during
     * scanning; any other sport type gives false.
     */
    fun thereAreAnySensorStoredLocally(): Boolean = when (sportManager.getCurrentType()) {
        "CYCLING" -> {
           sessionManager.getCurrentRegisteredBikeID().isValidSmartBike()
        }
        "RUNNING" -> {
           sessionManager.getCurrentRegisteredTreadmillID().isValidTreadMill()
        }
        else -> false
    }
    /**
     * Stored under the current sport's key; for any other sport type the address is dropped.
     */
    fun storeCurrentMacAddress(macAddress : String) {
        when (sportManager.getCurrentType()) {
            "CYCLING" -> {
                sessionManager.setCurrentBikeMacAddress(macAddress)
            }
            "RUNNING" -> {
                sessionManager.setCurrentTreadmillMacAddress(macAddress)
            }
            else -> {}
        }
    }
    /**
     * Returns an empty string for sport types other than "CYCLING" and "RUNNING".
     */
    fun getMacAddressSensor(): String = when (sportManager.getCurrentType()) {
        "CYCLING" -> {
        sessionManager.getCurrentBikeMacAddress()
    }
        "RUNNING" -> {
            sessionManager.getCurrentTreadmillMacAddress()
        }
        else -> ""
    }

    /**
     * JvmName keeps this getter's JVM signature from clashing with getMacAddressSensor(); each
     * read queries sessionManager again.
     */
    @get:JvmName("macAddressSensorValue") val macAddressSensor: String get() = getMacAddressSensor()

    /**
     * The name is the registered ID, the same value that thereAreAnySensorStoredLocally validates.
     */
    fun getCurrentSensorName(): String = when (sportManager.getCurrentType()) {
        "CYCLING" -> {
            sessionManager.getCurrentRegisteredBikeID()
        }
        "RUNNING" -> {
            sessionManager.getCurrentRegisteredTreadmillID()
        }
        else -> ""
    }

    @get:JvmName("currentSensorNameValue") val currentSensorName: String get() = getCurrentSensorName()

    fun storeCurrentSensorName(name: String)  {
        when (sportManager.getCurrentType()) {
            "CYCLING" -> {
                sessionManager.setCurrentRegisteredBikeID(name)
            }
            "RUNNING" -> {
                sessionManager.setCurrentRegisteredTreadmillID(name)
            }
            else -> {}
        }
    }

    /**
     * The flag is cleared even when no scanner is available; a later stopScan then finds no
     * scanner and just sets the flag back.
     */
    fun startSensorScan() {
        Timber.d("#DebugSensors start scan smartBike")
        isScanStopped = false
       getBluetoothLeScannerBike()?.startScan(bleScanner)
    }

    /**
     * sensors is set with setValue, so this must run on the main thread. The two status resets are
     * posted and land after this method returns.
     */
    fun resetStatus() {
       statusQuamerelSensor.postValue(SensorStates.DISCONNECTED)
       authStatus.postValue(SensorStates.NOT_AUTHENTICATED)
        actualSensor.deviceName = null
        actualSensor.macAdress = null
        _sensors.clear()
       sensors.value = listOf()
    }

    fun stopScan() {
        if (!isScanStopped) {
            Timber.d("#DebugSensors Stop scan smart Bike")
            getBluetoothLeScannerBike()?.stopScan(bleScanner)
            isScanStopped = true
        }
    }

    private fun setConnectedStatus() {
       statusQuamerelSensor.postValue(SensorStates.CONNECTED)
    }
    private fun setConnectingStatus() {
        statusQuamerelSensor.postValue(SensorStates.CONNECTING)
    }

    private fun setBikeErrorConnectionStatus() {
       statusQuamerelSensor.postValue(SensorStates.ERROR)
    }


    private fun setAuthenticated() {
       authStatus.postValue(SensorStates.AUTHENTICATED)
    }

    private fun setBikeDisconnected() {
       statusQuamerelSensor.postValue(SensorStates.DISCONNECTED)
    }

    /**
     * Reads value directly, so a CONNECTING just posted by connectQuamerelSensor may not be
     * visible yet.
     */
    fun isConnecting(): Boolean {
        return when (statusQuamerelSensor.value) {
            SensorStates.CONNECTING -> true
            else -> false
        }
    }
    fun isDisconnected(): Boolean {
        return when (statusQuamerelSensor.value) {
            SensorStates.DISCONNECTED -> true
            else -> false
        }
    }
    fun connectionError(): Boolean {
        return when (statusQuamerelSensor.value) {
            SensorStates.ERROR -> true
            else -> false
        }
    }

    /**
     * The first result for an address wins. Example: two results for the same address with
     * different names leave one entry with the first name.
     */
    private fun updateSensorsList(scanResult: ScanResult) {
        val existSensorInList =
            _sensors.firstOrNull { it.macAdress == scanResult.device.address }

        if (existSensorInList == null) {
            _sensors.add(GenericSensor(scanResult.device.address, scanResult.device.name))
            sensors.postValue(_sensors.toList())

        }
    }

    private fun setDiscovered(scanResult: ScanResult) {
        statusQuamerelSensor.postValue(SensorStates.DISCOVERED)
    }

    fun connectQuamerelSensor(macAddress: String) {
        setConnectingStatus()
        // Setup and connect run on the main looper in a later message after CONNECTING is posted,
        // also when called from a timer thread.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                BLEConnectionManager.initBluetoothQuamerelService(
                   this@QuamerelSensorVM, this@QuamerelSensorVM.applicationContext,
                    BleOperations()
                )

                // Both outcomes stop the scan. Failure sets ERROR, while success leaves CONNECTING
                // until the first sensor data packet sets CONNECTED.
                if (BLEConnectionManager.connectQuamerelSensor(macAddress)) {
                    stopScan()
                } else {
                    setBikeErrorConnectionStatus()
                    stopScan()
                }
            }
        })

    }

    /**
     * Writes the disconnect frame before dropping the link; the status changes only when the
     * SENSOR_DISCONNECTED callback arrives.
     */
    fun disconnectSensor() {
        val authCodeServer: ByteArray = hexStringToByteArray(disconnect)
        BLEConnectionManager.writeCheckAuth(authCodeServer)
        BLEConnectionManager.disconnectBike()
    }


    /**
     * Writes the check frame 2000 ms after the accepted reply, on a new non-daemon Timer; the task
     * cancels its own timer so that thread ends after one run.
     */
    private fun askBluetoothData() {
        val timer = Timer("DELAY FOR CONNECT", false)
        timer.schedule(object : TimerTask() {
            override fun run() {

                val authCodeServer: ByteArray =
                    hexStringToByteArray(checkAuthCode)
                BLEConnectionManager.writeCheckAuth(authCodeServer)
                timer.cancel()

            }
        }, 2000)
    }

    /**
     * RUNNING only, started on ACTION_GATT_SERVICES_DISCOVERED. The MTU request runs at 2000 ms
     * and the auth write at 4000 ms on separate timers, so the write comes about 2 s after the MTU
     * request. AUTHENTICATED is set right after the write, without waiting for the reply.
     */
    private fun sendTreadmillAuthorizeCode() {
        when (sportManager.getCurrentType()) {
            "RUNNING" -> {
                val timerRequestMTU = Timer("DELAY FOR REQUEST MTU", false)
                timerRequestMTU.schedule(object : TimerTask() {
                    override fun run() {
                        BLEConnectionManager.requestMTU()
                        timerRequestMTU.cancel()
                    }
                }, 2000)

                val timer = Timer("DELAY FOR CONNECT", false)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        val authCodeServer: ByteArray =
                            hexStringToByteArray(authCode)
                        BLEConnectionManager.writeAuth(authCodeServer)

                        setAuthenticated()
                        timer.cancel()
                    }
                }, 4000)
            }
        }
    }

    /**
     * CYCLING only, started on SENSOR_CONNECTED. It writes authCode after 2000 ms and sets
     * AUTHENTICATED without waiting for authCodeOK.
     */
    private fun sendBikeAuthorizeCode() {
        when (sportManager.getCurrentType()) {
            "CYCLING" -> {
                val timer = Timer("DELAY FOR CONNECT", false)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        val authCodeServer: ByteArray =
                            hexStringToByteArray(authCode)
                        BLEConnectionManager.writeAuth(authCodeServer)

                        setAuthenticated()
                        timer.cancel()
                    }
                }, 2000)
            }
        }
    }

  /**
   * DataRecived parses the string, and its method flag decides whether any items are dispatched;
   * each item updates one bikeMetrics field, and the delegate gets the value as parsed.
   */
  private fun processBikeData(data: String?, uuId: String?)  {
     if (data == null) return
     val uncryptedData = DataRecived(data)

     if (uncryptedData.method){
         val charDataList = uncryptedData.returnSensorData()
         for (charData: SensorData in charDataList) {

             when (charData.attribute) {
                 AttributeId.RESISTANCE ->  {
                     bikeMetrics.resistance = charData.value
                     smartBikeMetricsDelegate?.updateCurrentResistance(bikeMetrics.resistance)
                 }
                 AttributeId.POWER -> {
                     bikeMetrics.power = charData.value
                     smartBikeMetricsDelegate?.updateCurrentPower(bikeMetrics.power)
                 }
                 AttributeId.RPM -> {
                     bikeMetrics.cadence = charData.value
                     smartBikeMetricsDelegate?.updateCurrentCadence(bikeMetrics.cadence)
                 }
                 else -> Timber.d("unknown characteristic")
             }
         }
     }
        // Logged whether or not the packet produced any items.
        Timber.d("FROM_CHARACTERISTIC $uuId")
    }

    /**
     * Treadmill values go straight to the delegate with nothing cached, and attributes other than
     * the three listed are ignored.
     */
    private fun processTreadmillData(data: String?)  {
        if (data == null) return
        val uncryptedData = TreadmillDataReceived(data)

        if (uncryptedData.method) {
            val charDataList = uncryptedData.returnSensorData()
            for (charData: TreadmillData in charDataList) {
                when (charData.attribute) {
                    TreadmillAttributeId.CURRENTSPEED ->  {
                        treadmillMetricsDelegate?.updateSpeed(charData.value)
                    }
                    TreadmillAttributeId.SLOPE -> {
                        treadmillMetricsDelegate?.updateSlope(charData.value)
                    }
                    TreadmillAttributeId.STEPS -> {
                        treadmillMetricsDelegate?.updateSteps(charData.value)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the action string, and SENSOR_CONNECTING does nothing. Because each authorize
     * method checks the sport type, only one of SENSOR_CONNECTED and services discovered starts
     * authorization for a given sport.
     */
    override fun sendBroadcast(intent: Intent) {
        when (intent.action) {
           "SENSOR_CONNECTING" -> {
            }
           "SENSOR_CONNECTED" -> {
               Timber.d("#BluetoothConnection BIKE_SENSOR_CONNECTED")
               sendBikeAuthorizeCode()
            }
            "SENSOR_DISCONNECTED" -> {
                Timber.d("#BluetoothConnection BIKE_SENSOR_DISCONNECTED")
                setBikeDisconnected()
            }
            "GATT_GENERIC_ERROR" -> {
                Timber.d("BIKE_GATT_GENERIC_ERROR ")
                // Both GATT error actions lead to the same ERROR state.
                setBikeErrorConnectionStatus()
            }
            "GATT_133_ERROR"-> {
                Timber.d("BIKE_GATT_133_ERROR ")
                setBikeErrorConnectionStatus()
            }
            "ACTION_DATA_WRITTEN" -> {
                Timber.d("ACTION_DATA_WRITTEN ")
            }
            "ACTION_GATT_SERVICES_DISCOVERED" -> {
                Timber.d("ACTION_GATT_SERVICES_DISCOVERED")
               sendTreadmillAuthorizeCode()
            }
            "ACTION_DATA_AVAILABLE" -> {
                val data: String? = intent.getStringExtra("EXTRA_DATA")
                val characteristicUUID = intent.getStringExtra("EXTRA_UUID")

                // The accepted reply is checked first, so that frame is never parsed as metrics; a
                // null data value does not match it.
                if (data.equals(authCodeOK, ignoreCase = true)) {
                    askBluetoothData()
                } else if (!characteristicUUID.isNullOrEmpty() && characteristicUUID == "00010203-0405-0607-0809-0a0b0c0d2b10") {
                    // Only data from the sensor data characteristic is processed
                    when (sportManager.getCurrentType()) {
                        "CYCLING" -> {
                            // CONNECTED is posted again on every data packet from this
                            // characteristic, not when the link first comes up.
                            setConnectedStatus()
                            processBikeData(data, characteristicUUID)
                        }
                        "RUNNING" -> {
                            setConnectedStatus()
                            processTreadmillData(data)
                        }
                    }
                }
            }
        }
    }
}
