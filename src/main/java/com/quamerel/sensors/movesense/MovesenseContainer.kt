/*
 * Connects to one Movesense sensor through the Mds library and turns its notifications into Kotlin
 * flows. linkWithMovesense first reads the battery level, and only when that read succeeds does it
 * report the level to the callback and open the subscriptions chosen by the isHR, isEcg and
 * isSunto flags. Each subscription parses its JSON with Gson and emits either data or an error
 * value on its own SharedFlow. removeSubscriptions cancels whichever subscriptions were opened.
 */
package com.quamerel.sensors.movesense

import com.google.gson.Gson
import com.movesense.mds.Mds
import com.movesense.mds.MdsException
import com.movesense.mds.MdsHeader
import com.movesense.mds.MdsNotificationListener
import com.movesense.mds.MdsResponseListener
import com.movesense.mds.MdsSubscription
import com.quamerel.bluetoothmodule.bluetooth.movesense.models.Ecg
import com.quamerel.sensors.movesense.models.HeartRate
import com.quamerel.sensors.movesense.models.LinearAcceleration
import com.quamerel.sensors.movesense.models.Model
import com.quamerel.sensors.movesense.models.Vector3D
import com.quamerel.bluetoothmodule.bluetooth.movesense.FormatHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class MovesenseContainer(
    val macAddress: String = "",
    private val serial: String = "",
    val callback: OnReceiveData,
    private val mMds: Mds,
    private val isHR: Boolean = false,
    private val isEcg: Boolean = false,
    private val isSunto: Boolean = false,
) {
    private val hashTag = "#Bluetooth"
    private lateinit var subscriptionAng: MdsSubscription
    private lateinit var subscriptionAcc: MdsSubscription
    private lateinit var subscriptionHR: MdsSubscription
    private lateinit var subscriptionECG: MdsSubscription
    /**
     * These flows keep no replay and have one buffer slot. A collector that starts late sees no
     * earlier values. When a collector is already one value behind, tryEmit returns false and the
     * new value is dropped instead of suspending the Mds callback.
     */
    val accelerationFlow = MutableSharedFlow<AccelerationData>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val ecgFlow = MutableSharedFlow<EcgData>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val heartRateFlow = MutableSharedFlow<HeartRateData>(
        replay = 0,
        extraBufferCapacity = 1
    )

    fun linkWithMovesense() {
        getBatteryLevel()
    }

    /**
     * The flags are checked in priority order, so isHR wins over the others. For example, isEcg =
     * true with isSunto = true opens only ECG. With isSunto alone, acceleration and HR are opened,
     * and with no flag set only acceleration is opened.
     */
    private fun createLinks() {

        if (isHR) {
            createLinkHR()
        } else if (isEcg) {
            createLinkECG()
        } else if (isSunto) {
            createLinkAcc()
            createLinkHR()
        } else {
            createLinkAcc()
        }

    }

    private fun getBatteryLevel() {
        mMds.get(
            "suunto://$serial$BATTERY_PATH",
            "",
            object : MdsResponseListener {
                override fun onSuccess(data: String, header: MdsHeader) {
                    val modelBattery = Gson().fromJson(data, Model.Battery::class.java)
                    val percent = modelBattery.content
                    callback.onReceiveBattery(
                        macAddress,
                        percent
                    )
                    // Runs only after a successful battery read. On error the failure is just
                    // logged, so no sensor streams are opened.
                    createLinks()
                }

                override fun onError(e: MdsException) {
                    Timber.d("$hashTag error when obtain battery level: ${e.localizedMessage.orEmpty()}")
                }
            }
        )
    }

    private fun createLinkAcc() {
        // Subscription contract is a JSON document holding the device serial and the resource path
        subscriptionAcc = mMds.subscribe(
            URI,
            FormatHelper.formatContractToJson(serial, LINEAR_ACC_PATH),
            object : MdsNotificationListener {
                override fun onNotification(s: String) {
                    val accModel = Gson().fromJson(s, LinearAcceleration::class.java)
                    // The safe call skips emission when Gson yields null, which it does for empty
                    // input.
                    accModel?.apply {
                        val list = mutableListOf<Vector3D>()

                        // Each sample in the body array becomes one Vector3D. The whole batch is
                        // emitted with the single timestamp of the body.
                        this.body.array.forEach {
                            list.add(Vector3D(xAxis = it.x, yAxis = it.y, zAxis = it.z))
                        }

                        accelerationFlow.tryEmit(AccelerationData(list.toList(),this.body.timestamp))
                    }
                }

                override fun onError(e: MdsException) {

                    // A failure is sent downstream as an AccelerationData that carries only the
                    // error marker, so collectors must check the error field.
                    accelerationFlow.tryEmit(AccelerationData(error = MovesenseErrors.AccelerationError))
                    Timber.d("$hashTag error aceleration ${e.localizedMessage.orEmpty()}")
                }
            }
        )
    }

    private fun createLinkHR() {
        subscriptionHR = mMds.subscribe(
            URI,
            FormatHelper.formatContractToJson(serial, HEART_RATE_PATH),
            object : MdsNotificationListener {
                override fun onNotification(data: String) {
                    val hrModel = Gson().fromJson(data, HeartRate::class.java)
                    hrModel?.apply {
                        // The average is converted with toInt and sent as a string.
                        heartRateFlow.tryEmit(
                            HeartRateData(
                                this.body.average.toInt().toString()
                            )
                        )
                    }
                }

                // Unlike the acceleration path, this error is emitted without being logged.
                override fun onError(error: MdsException) {
                    heartRateFlow.tryEmit(
                        HeartRateData(error = MovesenseErrors.HeartRateError)
                    )
                }
            }
        )
    }

    private fun createLinkECG() {
        subscriptionECG = mMds.subscribe(
            URI,
            FormatHelper.formatContractToJson(serial, ECG_PATH),
            object : MdsNotificationListener {
                override fun onNotification(data: String?) {
                    val ecgModel = Gson().fromJson(data, Ecg::class.java)
                    ecgModel?.apply {
                        val samples = this.body.samples
                       // toList hands collectors a separate list rather than the parsed samples
                       // object.
                       ecgFlow.tryEmit(
                            EcgData(samples.toList())
                        )
                    }
                }

                override fun onError(error: MdsException) {
                    ecgFlow.tryEmit(
                        EcgData(
                            error
                          = MovesenseErrors.EcgError
                        )
                    )
                }
            }
        )
    }

    /**
     * This may only be called after an ECG subscription was opened. The lateinit field is read
     * without an isInitialized check, so otherwise it throws.
     */
    fun removeECGLink() {
        subscriptionECG.unsubscribe()
    }

    /**
     * Each isInitialized check skips a subscription that was never opened, so this works whichever
     * flags were set.
     */
    fun removeSubscriptions() {
        if (::subscriptionAcc.isInitialized) {
            subscriptionAcc.unsubscribe()
        }

        if (::subscriptionAng.isInitialized) {
            subscriptionAng.unsubscribe()
        }

        if (::subscriptionHR.isInitialized) {
            subscriptionHR.unsubscribe()
        }

        if (::subscriptionECG.isInitialized) {
            subscriptionECG.unsubscribe()
        }
    }

    /**
     * The measurement paths are relative and are paired with the serial in the subscribe contract.
     * Every subscription is sent to the shared URI event listener, while BATTERY_PATH starts with
     * "/" because it is appended directly after the serial.
     */
    companion object {
        const val BATTERY_PATH = "/System/Energy/Level"
        const val LINEAR_ACC_PATH = "Meas/Acc/52"
        const val ANGULAR_VELOCITY_PATH = "Meas/Gyro/52"
        const val URI = "suunto://MDS/EventListener"
        const val HEART_RATE_PATH = "Meas/HR"
        const val ECG_PATH = "Meas/ECG/128"
    }
}
