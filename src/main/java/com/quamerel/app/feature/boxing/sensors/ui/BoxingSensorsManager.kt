/*
 * Discovers Movesense boxing sensors over a BLE scan and connects them through one shared Mds
 * instance, one at a time. Each new device either waits in a registration list (bag and heart
 * sides, unless ECG mode is on) or goes straight into a connect queue. isOperationInProgress acts
 * as a single-slot lock: processNextConnection connects the queue head only while it is false. The
 * Mds listener and the data-collecting coroutines clear the lock and call processNextConnection to
 * move to the next device. Per-side connection states, batteries and readings are posted to
 * sensorUiInfo, keyed by the side strings "VLV-LEFT", "VLV-RIGHT", "VLV-BAG" and "VLV-HEART", and
 * init must run to reset this state before a new session.
 */
package com.quamerel.app.feature.boxing.sensors.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context

import com.movesense.mds.Mds
import com.movesense.mds.MdsConnectionListener
import com.movesense.mds.MdsException
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.bluetoothmodule.bluetooth.core.BLEConnectionManager
import com.quamerel.bluetoothmodule.bluetooth.extensions.isQuamerelMovesenseSensor
import com.quamerel.sensors.movesense.EcgData
import com.quamerel.sensors.movesense.MovesenseContainer
import com.quamerel.sensors.movesense.MovesenseDevice
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.getMovesenseSide
import com.quamerel.sensors.movesense.OnReceiveData
import com.quamerel.sensors.movesense.SensorStates.CONNECTED
import com.quamerel.sensors.movesense.SensorStates.CONNECTING
import com.quamerel.sensors.movesense.SensorStates.DISCONNECTED
import com.quamerel.sensors.movesense.SensorStates.ERROR
import com.quamerel.utils.Utils

import io.reactivex.exceptions.UndeliverableException

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect

import timber.log.Timber

/**
 * The Mds instance built from the constructor context serves every connect and disconnect, and it
 * is passed to all four containers.
 */
class BoxingSensorsManager(applicationContext: Context) {

    /**
     * When true, bag and heart devices skip registration and are queued directly, and the heart
     * sensor streams ECG instead of heart rate plus acceleration. init resets it to false.
     */
    private var isEcg: Boolean = false
    /**
     * Single-connection guard. It is set before a connect and again in onConnect, and it is
     * cleared on error, on disconnect, or on a sensor's first data. reconnect and disconnectDevice
     * refuse to act while it is true.
     */
    private var isOperationInProgress: Boolean = false
    private var mMds: Mds = Mds.builder().build(applicationContext)
    /**
     * Collectors are launched on the main dispatcher, so the setValue calls inside them run on the
     * main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * True means no scan is running, which keeps startSensorScan from starting a second scan.
     */
    private var isScanStopped: Boolean = true

    // FLOW REGISTER
    var boxingSensorsToRegister: MutableStateFlow<MovesenseDevice?> = MutableStateFlow(null)
    /**
     * Receives every device handled by flowRegisterDeviceToConnect, whether or not its
     * registration succeeded.
     */
    private var listBoxingSensorsRegistered = arrayListOf<MovesenseDevice>()

    /**
     * Pending registrations in discovery order. Only the head is emitted on
     * boxingSensorsToRegister at any time.
     */
    var listBoxingSensorsToRegister = arrayListOf<MovesenseDevice>()


    // DEVICES FOUND BY BLUETOOTH SCAN
    private var boxingDevicesDiscovered = arrayListOf<MovesenseDevice>()

    // QUEUE TO CONNECT SENSORS
    private var boxingSensorsToConnectQueue: Queue<MovesenseDevice> = ConcurrentLinkedQueue<MovesenseDevice>()
    /**
     * Filled by prepareQueueForNextConnection and emptied by side in removeSensorFromQueue. The
     * name lookups, disconnectDevice and disconnectDevices read from it.
     */
    private var connectedBoxingSensors =
        arrayListOf<MovesenseDevice>()

    /**
     * Set in onConnect from the reported MAC, and overwritten by onError and onDisconnect.
     * prepareQueueForNextConnection uses it to know which sensor just delivered data.
     */
    private var currentSensorConnecting = MovesenseDevice()
    /**
     * Recorded in connectMovesense before mMds.connect, because onError receives no MAC and relies
     * on this value to find the failed device.
     */
    private var lastConnectAttempt = MovesenseDevice()
    internal var sensorUiInfo: MovesenseUiInfo = MovesenseUiInfo()

    /**
     * Returns the current instance. init replaces it, so a reference taken earlier no longer
     * receives posts.
     */
    fun sensorUI(): MovesenseUiInfo {
        return sensorUiInfo
    }

    /**
     * Battery listener shared by all four containers. It matches the MAC case-insensitively
     * against discovered devices and routes the value by side, ignoring an unknown MAC or side.
     */
    private val callbackSensorsMovesense = object : OnReceiveData {
        override fun onReceiveBattery(macAddress: String, battery: String) {
            Timber.d("#sensorLifeCycle battery $battery $macAddress")
            boxingDevicesDiscovered
                .firstOrNull { movesenseDevice -> movesenseDevice.mac.equals(macAddress, true) }
                ?.let {
                    when (it.side) {
                        "VLV-RIGHT" -> sensorUiInfo.rightSensorBattery.postValue(
                            battery
                        )
                        "VLV-LEFT" -> sensorUiInfo.leftSensorBattery.postValue(
                            battery
                        )
                        "VLV-BAG" -> sensorUiInfo.bagSensorBattery.postValue(
                            battery
                        )
                        "VLV-HEART" -> sensorUiInfo.heartRateSensorBattery.postValue(
                            battery
                        )
                    }
                }
        }

    }

    /**
     * Placeholder containers let removeBluetoothSubscriptions run before any sensor connects. Each
     * is replaced when its side completes a connection.
     */
    internal var leftSensor = MovesenseContainer(callback = callbackSensorsMovesense, mMds = mMds)
    internal var rightSensor = MovesenseContainer(callback = callbackSensorsMovesense, mMds = mMds)
    internal var bagSensor = MovesenseContainer(callback = callbackSensorsMovesense, mMds = mMds)
    internal var heartRateSensor = MovesenseContainer(callback = callbackSensorsMovesense, mMds = mMds)

    /**
     * The scanner is resolved once, at construction. If it is null, start and stop do nothing
     * beyond flipping isScanStopped.
     */
    private val bluetoothScanner: BluetoothLeScanner? = getBluetoothAdapter()?.bluetoothLeScanner
    private val bleScanner = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // A null device name fails the == true check, so unnamed advertisers are dropped.
            if (result != null && result.device.name?.isQuamerelMovesenseSensor() == true) {
                Timber.d("$hashTag new sensor find name: ${result.device.name ?: ""}")
                // Duplicates are detected by name, not by MAC, so each named device is enqueued at
                // most once per init.
                if (boxingDevicesDiscovered.firstOrNull { it.name == result.device.name } == null) {
                    val newDevice = MovesenseDevice(
                        result.device.address,
                        result.device.name,
                        result.device.name.getMovesenseSide()
                    );
                    boxingDevicesDiscovered.add(newDevice)

                    // Bag and heart sensors must be registered first, unless in ECG mode
                    if ((newDevice.side == "VLV-BAG" || newDevice.side == "VLV-HEART") && !isEcg) {
                        // An emit happens only when the list was empty, so the flow always carries
                        // the head. For example, if bag is found and then heart, bag is emitted
                        // and heart is only appended until continueNextRegister reaches it.
                        if (listBoxingSensorsToRegister.isEmpty()) {
                            boxingSensorsToRegister.tryEmit(newDevice)
                        }
                        listBoxingSensorsToRegister.add(newDevice)
                    } else {
                        boxingSensorsToConnectQueue.add(newDevice)
                    }

                    // This is a no-op when a connection is in progress or when the device went to
                    // the registration list and the queue is empty.
                    processNextConnection()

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
     * Listener for every Mds connect. A normal run calls onConnect and then onConnectionComplete,
     * which starts the data collection; a failed one calls onError; and a dropped link calls
     * onDisconnect.
     */
    private val connectionCallback = object : MdsConnectionListener {
        override fun onConnect(deviceMac: String) {
            Timber.d("#sensorLifeCycle onConnect: $deviceMac")
            // The flag is set here as well because reconnect calls connectMovesense without
            // setting it.
            isOperationInProgress = true
            boxingDevicesDiscovered
                .firstOrNull { it.mac.equals(deviceMac, true) }
                ?.let {
                    currentSensorConnecting = it
                    when (currentSensorConnecting.side) {
                        "VLV-RIGHT" -> sensorUiInfo.rightConnection.postValue(
                            CONNECTING
                        )
                        "VLV-LEFT" -> sensorUiInfo.leftConnection.postValue(
                            CONNECTING
                        )
                        "VLV-BAG" -> sensorUiInfo.bagConnection.postValue(
                            CONNECTING
                        )
                        "VLV-HEART" -> sensorUiInfo.heartConnection.postValue(
                            CONNECTING
                        )
                    }
                }
        }

        override fun onConnectionComplete(macAddress: String, serial: String) {
            Timber.d("#sensorLifeCycle onConnectionComplete: $macAddress")
            boxingDevicesDiscovered
                .firstOrNull { it.mac.equals(macAddress, true) }
                ?.let {
                    // Each side builds a fresh container for the MAC and serial and starts
                    // collecting. The first data then marks the side CONNECTED and advances the
                    // queue.
                    when (it.side) {
                        "VLV-RIGHT" -> processRightAcceleration(
                            macAddress, serial
                        )
                        "VLV-LEFT" -> processLeftPunchData(
                            macAddress,
                            serial
                        )
                        "VLV-BAG" -> {
                            processBagAcceleration(macAddress, serial)
                        }
                        "VLV-HEART" -> {
                            // processHeartRateAcceleration reads the container that
                            // processHeartRateBpms has just assigned, so the two calls must stay
                            // in this order.
                            if (isEcg) {
                                processEcgData(macAddress, serial)
                            } else {
                                processHeartRateBpms(macAddress, serial)
                                processHeartRateAcceleration()
                            }
                        }
                        else -> Timber.d("$hashTag sensor not find")
                    }
                }
        }

        override fun onError(e: MdsException) {
            Timber.d("#sensorLifeCycle onError")
            isOperationInProgress = false
            // currentSensorConnecting is set to the device of the last connect attempt. Queue
            // removal matches on that device's side.
            currentSensorConnecting = lastConnectAttempt
            // The failed device is dropped from the queue by side, so the next device is tried
            // instead of retrying the same head. currentSensorConnecting is captured before
            // processNextConnection can overwrite lastConnectAttempt, so ERROR is posted to the
            // failed side.
            removeSensorFromQueue(currentSensorConnecting)
            processNextConnection()
            when (currentSensorConnecting.side) {
                "VLV-RIGHT" -> sensorUiInfo.rightConnection.postValue(ERROR)
                "VLV-LEFT" -> sensorUiInfo.leftConnection.postValue(ERROR)
                "VLV-BAG" -> sensorUiInfo.bagConnection.postValue(ERROR)
                "VLV-HEART" -> sensorUiInfo.heartConnection.postValue(
                    ERROR
                )
            }
        }

        override fun onDisconnect(bleAddress: String) {
            isOperationInProgress = false
            Timber.d("#sensorLifeCycle onDisconnect $bleAddress")
            // For an unknown MAC the lock is still released, but no queue step or state post
            // happens.
            boxingDevicesDiscovered.firstOrNull { it.mac.equals(bleAddress, true) }?.let {
                removeSensorFromQueue(it)
                processNextConnection()
                currentSensorConnecting = it
                when (currentSensorConnecting.side) {
                    "VLV-RIGHT" -> sensorUiInfo.rightConnection.postValue(
                        DISCONNECTED
                    )
                    "VLV-LEFT" -> sensorUiInfo.leftConnection.postValue(
                        DISCONNECTED
                    )
                    "VLV-BAG" -> sensorUiInfo.bagConnection.postValue(
                        DISCONNECTED
                    )
                    "VLV-HEART" -> sensorUiInfo.heartConnection.postValue(
                        DISCONNECTED
                    )
                }
            }
        }
    }

    /**
     * Affects only devices discovered after the call. init clears the flag, so call this after
     * init.
     */
    fun setEcg() {
        isEcg = true
    }

    companion object {
        private const val hashTag = "#BoxingSensorsVM"
        const val sensorLifeCycle = "#sensorLifeCycle"
    }

    fun bleOperationInProgress(): Boolean {
        return isOperationInProgress;
    }

    /**
     * Resets the session state without stopping a scan or disconnecting sensors, and it keeps mMds
     * and the four containers. The flow and sensorUiInfo are new objects, so observers must fetch
     * them again after this runs.
     */
    fun init() {
        Timber.d("$sensorLifeCycle + instance MDS ${mMds.hashCode()}")
        isScanStopped = true
        isOperationInProgress = false
        isEcg = false
        boxingSensorsToRegister = MutableStateFlow(null)
        listBoxingSensorsToRegister = arrayListOf()
        boxingDevicesDiscovered = arrayListOf()
        listBoxingSensorsRegistered = arrayListOf()
        boxingSensorsToConnectQueue = ConcurrentLinkedQueue()
        connectedBoxingSensors = arrayListOf()
        currentSensorConnecting = MovesenseDevice()
        lastConnectAttempt = MovesenseDevice()
        sensorUiInfo = MovesenseUiInfo()
    }


    /**
     * In ECG mode, left and right are still required for this to return true.
     */
    fun allBoxingSensorsAreCorrectlyConnected(): Boolean {
        return sensorUiInfo.leftConnection.value == CONNECTED &&
                sensorUiInfo.rightConnection.value == CONNECTED &&
                sensorUiInfo.bagConnection.value == CONNECTED &&
                sensorUiInfo.heartConnection.value == CONNECTED
    }

    fun isEcgSensorConnected(): Boolean {
        return sensorUiInfo.heartConnection.value == CONNECTED && isEcg
    }

    /**
     * This and the next three lookups match side text inside connected device names, ignoring
     * case, and return "" when nothing matches.
     */
    fun leftSensorName(): String {
        return connectedBoxingSensors
            .firstOrNull { device -> device.name.contains("VLV-LEFT", true) }
            ?.name
            ?: ""

    }

    fun rightSensorName(): String {
        return connectedBoxingSensors
            .firstOrNull { device ->
                device.name.contains(
                    "VLV-RIGHT",
                    true
                )
            }
            ?.name
            ?: ""

    }

    fun bagSensorName(): String {
        return connectedBoxingSensors
            .firstOrNull { device -> device.name.contains("VLV-BAG", true) }
            ?.name
            ?: ""

    }

    fun heartSensorName(): String {
        return connectedBoxingSensors
            .firstOrNull { device -> device.name.contains("VLV-HEART", true) }
            ?.name
            ?: ""

    }

    /**
     * The adapter comes from BLEConnectionManager.applicationContext, not from the constructor
     * context.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        val manager =
            BLEConnectionManager.applicationContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return manager.adapter
    }

    /**
     * An UndeliverableException is only logged, and isOperationInProgress keeps whatever value the
     * caller set.
     */
    private fun connectMovesense(address: String, side: String) {
        Timber.d("$sensorLifeCycle Connecting to BLE device: $address $side")
        boxingDevicesDiscovered.firstOrNull { it.mac.equals(address, true) }?.let { lastConnectAttempt = it }
        try {
            mMds.connect(address, connectionCallback)
        } catch (e: UndeliverableException) {
            Timber.d("$sensorLifeCycle problem connecting to BLE device: $address $side")
        }
    }

    /**
     * Searches all discovered devices by side, not only the queued ones, and returns false when
     * none is found or a connection is in progress.
     */
    fun reconnect(side: String): Boolean {
        val device = boxingDevicesDiscovered
            .firstOrNull { movesenseDevice -> movesenseDevice.side.equals(side, true) }
        return if (device != null && !isOperationInProgress) {
            connectMovesense(device.mac, device.side)
            true
        } else false
    }

    @Synchronized
    fun processNextConnection() {
        if (!isOperationInProgress && !boxingSensorsToConnectQueue.isEmpty()) {
            boxingSensorsToConnectQueue.peek()?.let {
                Timber.d("$sensorLifeCycle process next connection ${it.name}")
                boxingSensorsToConnectQueue.forEach { sensor ->
                    Timber.d("$sensorLifeCycle actual sensor ${sensor.side}")
                }
                isOperationInProgress = true
                connectMovesense(it.mac, it.side)
            }

        }
    }

    /**
     * Same as processNextConnection, but it connects only when the head's name passes isValidEcg.
     * Otherwise nothing happens and the head stays in place.
     */
    @Synchronized
    fun connectECG() {
        if (!isOperationInProgress && !boxingSensorsToConnectQueue.isEmpty()) {
            boxingSensorsToConnectQueue.peek()?.let {
                if (with(Utils) { it.name.isValidEcg() }) {
                    isOperationInProgress = true
                    connectMovesense(it.mac, it.side)
                }
            }
        }
    }

    /**
     * The flag is flipped before startScan, so an IllegalStateException restores it and a later
     * call can retry.
     */
    fun startSensorScan() {
        if (isScanStopped && com.quamerel.app.utils.Utils.isBlutoothEnabled()) {
            try {
                Timber.d("$sensorLifeCycle startSensorScan")
                isScanStopped = false
                bluetoothScanner?.startScan(bleScanner)
            } catch (e: IllegalStateException) {
                isScanStopped = true
                Timber.d("$hashTag problem when start scan")
            }
        }
    }

    /**
     * The flag becomes true only after stopScan returns without throwing.
     */
    fun stopScan() {
        if (!isScanStopped) {
            try {
                Timber.d("$sensorLifeCycle stopScan")
                bluetoothScanner?.stopScan(bleScanner)
                isScanStopped = true
            } catch (e: IllegalStateException) {
                isScanStopped = false
                Timber.d("$hashTag problem when stop scan")
            }
        }
    }

    /**
     * Removal matches on side, not MAC, and takes only the first match in each collection. For
     * example, removing a "VLV-BAG" device removes whichever bag entry comes first.
     */
    @Synchronized
    private fun removeSensorFromQueue(sensor: MovesenseDevice) {
        boxingSensorsToConnectQueue.firstOrNull { it.side.equals(sensor.side, true) }?.let {
            boxingSensorsToConnectQueue.remove(it)
        }
        connectedBoxingSensors.firstOrNull { it.side.equals(sensor.side, true) }?.let {
            connectedBoxingSensors.remove(it)
        }
    }

    /**
     * This collector only forwards heart rate values. The CONNECTED state and the queue step come
     * from processHeartRateAcceleration.
     */
    fun processHeartRateBpms(macAddress: String, serial: String) {


        // Heart rate plus acceleration, which processHeartRateAcceleration collects.
        heartRateSensor = MovesenseContainer(
            macAddress,
            serial,
            callbackSensorsMovesense,
            mMds,
            isSunto = true
        )

        heartRateSensor.linkWithMovesense()

        coroutineScope.launch {
            heartRateSensor.heartRateFlow.collect { data ->
                sensorUiInfo.heartSensorValue.setValue(
                    MovesenseSensorInfo(hr = data.hr)
                )
            }
        }
    }

    /**
     * The first acceleration sample posts CONNECTED once, guarded by isAlreadyEmitted, and frees
     * the queue. Every sample also updates heartRateAccelerationSensorValue.
     */
    fun processHeartRateAcceleration() {
        coroutineScope.launch {
            heartRateSensor.accelerationFlow.collect { data ->
                if (!with(Utils) { sensorUI().heartConnection.isAlreadyEmitted(CONNECTED) }) {
                    sensorUI().heartConnection.postValue(CONNECTED)
                    prepareQueueForNextConnection()
                }
                sensorUiInfo.heartRateAccelerationSensorValue.setValue(
                    MovesenseSensorInfo(
                        acceleration = data.accelerationValues,
                        timestamp = data.timeStamp
                    )
                )
            }
        }
    }

    /**
     * In ECG mode, the first ECG sample marks the heart side CONNECTED and advances the queue.
     */
    private fun processEcgData(macAddress: String, serial: String) {
        heartRateSensor = MovesenseContainer(
            macAddress,
            serial,
            callbackSensorsMovesense,
            mMds,
            isEcg = true
        )

        heartRateSensor.linkWithMovesense()

        coroutineScope.launch {
            heartRateSensor.ecgFlow.collect { data ->
                if (!with(Utils) { sensorUI().heartConnection.isAlreadyEmitted(CONNECTED) }) {
                    sensorUI().heartConnection.postValue(CONNECTED)
                    prepareQueueForNextConnection()
                }
                sensorUiInfo.ecgValues.setValue(EcgData(data.ecg))
            }
        }
    }

    /**
     * The bag side is marked CONNECTED on its first acceleration sample, not when the link
     * completes.
     */
    private fun processBagAcceleration(macAddress: String, serial: String) {
        bagSensor = MovesenseContainer(
            macAddress,
            serial,
            callbackSensorsMovesense,
            mMds
        )

        bagSensor.linkWithMovesense()

        coroutineScope.launch {
            bagSensor.accelerationFlow.collect { data ->
                if (!with(Utils) { sensorUI().bagConnection.isAlreadyEmitted(CONNECTED) }) {
                    sensorUI().bagConnection.postValue(CONNECTED)
                    prepareQueueForNextConnection()
                }
                sensorUiInfo.bagSensorAcceleration.setValue(
                    MovesenseSensorInfo(
                        acceleration = data.accelerationValues,
                        timestamp = data.timeStamp
                    )
                )
            }
        }
    }

    /**
     * Unlike the other sides, CONNECTED is posted as soon as the coroutine starts, before any
     * sample arrives.
     */
    private fun processRightAcceleration(macAddress: String, serial: String) {
        rightSensor = MovesenseContainer(
            macAddress,
            serial,
            callbackSensorsMovesense,
            mMds
        )

        rightSensor.linkWithMovesense()

        coroutineScope.launch {
            if (!with(Utils) { sensorUI().rightConnection.isAlreadyEmitted(CONNECTED) }) {
                sensorUI().rightConnection.postValue(CONNECTED)
                prepareQueueForNextConnection()
            }
            rightSensor.accelerationFlow.collect { data ->
                sensorUiInfo.rightSensorAcceleration.setValue(
                    MovesenseSensorInfo(
                        acceleration = data.accelerationValues,
                        timestamp = data.timeStamp
                    )
                )
            }
        }
    }

    /**
     * Same pattern as the bag, and every sample is also logged.
     */
    private fun processLeftPunchData(macAddress: String, serial: String) {
        leftSensor = MovesenseContainer(
            macAddress,
            serial,
            callbackSensorsMovesense,
            mMds
        )

        leftSensor.linkWithMovesense()

        coroutineScope.launch {
            leftSensor.accelerationFlow.collect { data ->
                if (!with(Utils) { sensorUI().leftConnection.isAlreadyEmitted(CONNECTED) }) {
                    sensorUI().leftConnection.postValue(CONNECTED)
                    prepareQueueForNextConnection()
                }
                sensorUiInfo.leftSensorAcceleration.setValue(
                    MovesenseSensorInfo(
                        acceleration = data.accelerationValues,
                        timestamp = data.timeStamp
                    )
                )
                Timber.d("$hashTag left acceleration ->$data")
            }
        }
    }

    /**
     * Clears the current side from both collections, releases the lock and starts the next
     * connect, then records the current device as connected. The add still sees the just-connected
     * device because currentSensorConnecting changes only in a later onConnect. Removing first
     * keeps one entry per side.
     */
    internal fun prepareQueueForNextConnection() {
        removeSensorFromQueue(currentSensorConnecting)
        isOperationInProgress = false
        processNextConnection()
        connectedBoxingSensors.add(currentSensorConnecting)
    }

    /**
     * The list is not cleared here. Entries leave it through the onDisconnect callbacks.
     * Subscriptions are then removed on all four containers.
     */
    fun disconnectDevices() {
        connectedBoxingSensors.forEach {
            Timber.d("$sensorLifeCycle disconnect current device ${it.side}")
            try {
                mMds.disconnect(it.mac)
            } catch (e: UndeliverableException) {
                Timber.e("$sensorLifeCycle problem when try to disconnect ${it.side}")
            }
        }
        removeBluetoothSubscriptions()
    }

    /**
     * Returns true whenever no connection is in progress, even if no connected device has that
     * side. The outcome arrives through onDisconnect.
     */
    fun disconnectDevice(side: String): Boolean {
        Timber.d("$sensorLifeCycle disconnect devices ${connectedBoxingSensors.size}")
        if (!isOperationInProgress) {
            connectedBoxingSensors.firstOrNull {
                it.side.equals(side, true)
            }?.let {
                mMds.disconnect(it.mac)
            }
            return true
        }
        return false
    }

    private fun removeBluetoothSubscriptions() {
        leftSensor.removeSubscriptions()
        rightSensor.removeSubscriptions()
        bagSensor.removeSubscriptions()
        heartRateSensor.removeSubscriptions()

    }


    /**
     * Unlike the other lookups, this matches the MAC exactly, case included. An unmatched MAC is
     * ignored and registration does not advance. A matched device is always recorded and advanced,
     * but it is queued for connection only when registerOk is true.
     */
    fun flowRegisterDeviceToConnect(device: DeviceParam, registerOk: Boolean) {
        listBoxingSensorsToRegister.firstOrNull { boxingSensor -> boxingSensor.mac == device.macAddress }
            ?.let {
                listBoxingSensorsRegistered.add(it)
                if (registerOk) {
                    boxingSensorsToConnectQueue.add(it)
                }
                continueNextRegister(it)
            }
    }

    /**
     * Example: with [bag, heart] pending, the bag result removes bag and emits heart. The heart
     * result then empties the list and starts processNextConnection.
     */
    private fun continueNextRegister(device: MovesenseDevice) {
        listBoxingSensorsToRegister.remove(device)
        if (listBoxingSensorsToRegister.isNotEmpty()) {
            boxingSensorsToRegister.tryEmit(listBoxingSensorsToRegister[0])
        } else {
            processNextConnection()
        }
    }

}
