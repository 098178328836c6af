package com.quamerel.app.feature.common.connectsensors.ui.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.movesense.mds.Mds
import com.movesense.mds.MdsConnectionListener
import com.movesense.mds.MdsException
import com.quamerel.sensors.movesense.MovesenseContainer
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.OnReceiveData
import com.quamerel.sensors.movesense.SensorParameters
import com.quamerel.sensors.movesense.SensorStates
import com.quamerel.utils.Utils
import io.reactivex.exceptions.UndeliverableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class SuntoSensorDataSource(
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : SensorDataSource {
    val hrBattery = MutableLiveData("")
    val hrConnection = MutableLiveData(SensorStates.DISCONNECTED)
    val currentHr = MutableLiveData<MovesenseSensorInfo>()
    val currentAcceleration = MutableLiveData<MovesenseSensorInfo>()
    var currentSensorInfo = SuntoDevice()

    companion object {
        const val sensorLifeCycle = "#SuntoHrLifecycle"
    }

    private var mMds: Mds = Mds.builder().build(applicationContext)

    private val callbackSensorsMovesense = object : OnReceiveData {
        override fun onReceiveBattery(macAddress: String, battery: String) {
            Timber.d("${sensorLifeCycle} battery $battery $macAddress")
            hrBattery.postValue(battery)
        }
    }

    /**
     * This placeholder has no device address. Battery callbacks still go to
     * callbackSensorsMovesense.
     */
    private var hrSensor: MovesenseContainer = MovesenseContainer(
        callback = callbackSensorsMovesense,
        mMds = mMds,
    )

    override fun startScan() {

    }

    override fun stopScan() {

    }

    override fun connectSensor(sensorParameters: SensorParameters) {
        // Parameters of any other type are ignored without logging or a state change.
        val sensorSunto = sensorParameters as? SensorSuntoParams
        if (sensorSunto != null) {
            currentSensorInfo = SuntoDevice(sensorSunto.name, sensorSunto.macAddress)
            Timber.d("$sensorLifeCycle Connecting to BLE device: " + sensorSunto.macAddress + " " + sensorSunto.side)
            // Only UndeliverableException is caught and logged. The outcome still reaches
            // hrConnection through connectionCallback.
            try {
                mMds.connect(sensorSunto.macAddress, connectionCallback)
            } catch (e: UndeliverableException) {
                Timber.d("$sensorLifeCycle problem connecting to BLE device: " + sensorSunto.macAddress + " " + sensorSunto.side)
            }
        }
    }

    override fun disconnectSensor(sensorParameters: SensorParameters) {
        val sensorSunto = sensorParameters as? SensorSuntoParams
        if (sensorSunto != null) {
            try {
                mMds.disconnect(sensorSunto.macAddress)
            } catch (exception: UndeliverableException) {
                Timber.e("$sensorLifeCycle problem when try to disconnect ${sensorSunto.side}")
            }
        }
    }

    private val connectionCallback: MdsConnectionListener = object : MdsConnectionListener {
        override fun onConnect(deviceMac: String) {
            Timber.d("$sensorLifeCycle onConnect: $deviceMac")
            // The link is not reported as CONNECTED here. That state waits for the first
            // acceleration sample.
            hrConnection.postValue(SensorStates.CONNECTING)
        }

        override fun onConnectionComplete(macAddress: String, serial: String) {
            Timber.d("$sensorLifeCycle onConnectionComplete: $macAddress")
            // processHrInfo must run first: it replaces hrSensor, and processAccelerationInfo
            // collects from whichever hrSensor is current when it launches.
            processHrInfo(macAddress, serial)
            processAccelerationInfo()
        }

        override fun onError(e: MdsException) {
            hrConnection.postValue(SensorStates.ERROR)
            Timber.d("$sensorLifeCycle onError")
        }

        override fun onDisconnect(bleAddress: String) {
            hrConnection.postValue(SensorStates.DISCONNECTED)
            Timber.d("$sensorLifeCycle onDisconnect $bleAddress")
        }
    }

    fun processHrInfo(
        macAddress: String,
        serial: String
    ) {
        // This replaces the placeholder container built at construction with one bound to the
        // connected device's address and serial, streaming heart rate and acceleration.
        hrSensor = MovesenseContainer(macAddress, serial, callbackSensorsMovesense, mMds, isSunto = true)
        hrSensor.linkWithMovesense()

        coroutineScope.launch {
            hrSensor.heartRateFlow.collect {
                // This uses setValue rather than postValue, so it relies on the scope running on
                // the main thread, as the default Dispatchers.Main scope does. LiveData.setValue
                // throws when called off the main thread.
                currentHr.value = MovesenseSensorInfo(
                    hr = it.hr
                )
            }
        }
    }

    fun processAccelerationInfo() {
        coroutineScope.launch {
            hrSensor.accelerationFlow.collect {
                // The first acceleration sample marks the sensor as connected
                if (!with(Utils) { hrConnection.isAlreadyEmitted(SensorStates.CONNECTED) }) {
                    hrConnection.postValue(SensorStates.CONNECTED)
                }
                currentAcceleration.value = MovesenseSensorInfo(
                    timestamp = it.timeStamp,
                    acceleration = it.accelerationValues,
                )
            }
        }
    }

    /**
     * This stays false between onConnect and the first acceleration sample, while the state is
     * CONNECTING.
     */
    fun isConnected(): Boolean = hrConnection.value == SensorStates.CONNECTED
}
