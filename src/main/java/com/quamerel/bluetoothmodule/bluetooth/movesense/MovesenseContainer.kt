/*
 * Connects to one Movesense device through Mds. It first reads the battery level, and only after
 * that read succeeds does it subscribe to either heart rate or linear acceleration, chosen by
 * isHR. Heart rate, ECG and angular velocity notifications are parsed with Gson and passed to the
 * callback, tagged with macAddress. Acceleration is not passed to the callback; it is published
 * through a state flow instead. ECG is subscribed only when a caller invokes createLinkECG, and
 * removeSubscriptions releases whichever subscriptions exist.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.google.gson.Gson
import com.movesense.mds.Mds
import com.movesense.mds.MdsException
import com.movesense.mds.MdsHeader
import com.movesense.mds.MdsNotificationListener
import com.movesense.mds.MdsResponseListener
import com.movesense.mds.MdsSubscription
import com.quamerel.bluetoothmodule.bluetooth.movesense.models.AngularVelocity
import com.quamerel.bluetoothmodule.bluetooth.movesense.models.Ecg
import com.quamerel.bluetoothmodule.bluetooth.movesense.models.HeartRate
import com.quamerel.bluetoothmodule.bluetooth.movesense.models.LinearAcceleration
import com.quamerel.sensors.movesense.models.Model
import com.quamerel.sensors.movesense.models.Vector3D
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class MovesenseContainer(
    val macAddress: String,
    private val serial: String,
    val callback: OnReceiveData,
    private val mMds: Mds,
    private val isHR: Boolean,
) {
    companion object {
        const val SCHEME_PREFIX = "suunto://"
        /**
         * Every subscribe call uses this one listener URI; the device serial and the resource path
         * go in the contract JSON built by FormatHelper.
         */
        const val URI = "${SCHEME_PREFIX}MDS/EventListener"
        const val HEART_RATE_PATH = "Meas/HR"
        const val ECG_PATH = "Meas/ECG/128"
        const val LINEAR_ACC_PATH = "Meas/Acc/52"
        const val ANGULAR_VELOCITY_PATH = "Meas/Gyro/52"
        const val BATTERY_PATH = "/System/Energy/Level"
    }

    /**
     * Each of these is set only when its subscribe call runs, so touching one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionAcc: MdsSubscription
    private lateinit var subscriptionAng: MdsSubscription
    private lateinit var subscriptionHR: MdsSubscription
    private lateinit var subscriptionECG: MdsSubscription
    private val hashTag = "#Bluetooth"

    /**
     * A StateFlow holds only the latest batch, so a slow collector skips intermediate batches, and
     * a batch equal to the current value is not re-emitted.
     */
    private val _acceleration = MutableStateFlow(Acceleration())
    private val acceleration: Flow<Acceleration> = _acceleration

    /**
     * Each collector first receives the current value, starting with the default Acceleration(),
     * and then later updates.
     */
    fun acceleration(): Flow<Acceleration> =
        flow{
            acceleration.collect {
                emit(it)
            }
        }

    /**
     * If the battery read fails, the error goes to the callback and no subscription is created.
     */
    fun linkWithMovesense(){
        getBatteryLevel()
    }

    private fun createLinks(){
        if(isHR){
            createLinkHR()
        }else {
            createLinkAcc()
        }
    }

    private fun getBatteryLevel(){
        mMds.get(SCHEME_PREFIX + serial + "$BATTERY_PATH", "", object : MdsResponseListener {
            override fun onSuccess(data: String, header: MdsHeader?) {
                val batt = Gson().fromJson(data, Model.Battery::class.java).content
                Timber.d("$hashTag $batt%")
                callback.onReceiveBattery(macAddress, batt)
                // The subscriptions start only from this success path, so sensor data always
                // follows a battery report.
                createLinks()
            }
            override fun onError(e: MdsException) {
                Timber.d("$hashTag error when obtain battery level: ${e.localizedMessage.orEmpty()}")
                callback.onError(macAddress, System.currentTimeMillis(), e.localizedMessage.orEmpty())
            }
        })
    }

    private fun createLinkAng(){
        // Each sample in the array is reported in its own callback, and all samples in one
        // notification share the body's timestamp.
        subscriptionAng = mMds.subscribe(URI, FormatHelper.formatContractToJson(serial, ANGULAR_VELOCITY_PATH),
            object : MdsNotificationListener {
                override fun onNotification(s: String) {
                    val data = Gson().fromJson(s, AngularVelocity::class.java)
                    data?.let { velocity ->
                        velocity.body.array.map {
                            callback.onReceiveAng(macAddress, velocity.body.timestamp, it.x, it.y, it.z)
                        }
                    }
                }
                override fun onError(e: MdsException) {

                    callback.onErrorAng(macAddress, System.currentTimeMillis(), e.localizedMessage.orEmpty())
                }
            })
    }

    private fun createLinkAcc() {
        val jason = FormatHelper.formatContractToJson(serial, LINEAR_ACC_PATH)

        subscriptionAcc = mMds.subscribe(URI, FormatHelper.formatContractToJson(serial, LINEAR_ACC_PATH),
            object : MdsNotificationListener {
                override fun onNotification(s: String) {
                    val data = Gson().fromJson(s, LinearAcceleration::class.java)
                    // Despite its name, timestamp holds the whole body serialized back to JSON,
                    // which is then wrapped as {"acc": <body>}.
                    val timestamp = Gson().toJson(data.body)
                    val accJSON = "{\"acc\":" + timestamp + "}"

                    data?.let {
                        val acceleration = mutableListOf<Vector3D>()
                        // map is used only for its side effect of filling the list; its result is
                        // discarded.
                        it.body.array.map {
                            acceleration.add(Vector3D(it.x, it.y, it.z))
                        }
                        // toList gives the flow its own copy of the list, separate from the
                        // mutable buffer.
                        _acceleration.value = Acceleration(acceleration.toList(), accJSON)
                    }
                }
                override fun onError(e: MdsException) {
                    callback.onErrorAcc(macAddress, System.currentTimeMillis(), e.localizedMessage.orEmpty())
                    Timber.d("$hashTag error aceleration")
                }
            })
    }

    private fun createLinkHR() {
        subscriptionHR = mMds.subscribe(URI, FormatHelper.formatContractToJson(serial, HEART_RATE_PATH), object: MdsNotificationListener{
            override fun onNotification(data: String) {
                val data = Gson().fromJson(data, HeartRate::class.java)
                data?.let {
                    // Only the first RR interval is sent; a notification with empty rrData
                    // produces no callback. The timestamp is the phone's clock, not the device's.
                    it.body.rrData.firstOrNull()?.let { rr ->
                        callback.onReceiveHR(macAddress, System.currentTimeMillis(), rr.toDouble(), it.body.average.toDouble())
                    }
                }
            }
            override fun onError(error: MdsException) {
                callback.onErrorHR(macAddress, System.currentTimeMillis(), error.localizedMessage.orEmpty())
            }
        })
    }

    /**
     * This is not started by linkWithMovesense; the caller must invoke it separately.
     */
    fun createLinkECG(){
        subscriptionECG = mMds.subscribe(URI, FormatHelper.formatContractToJson(serial, ECG_PATH), object : MdsNotificationListener{
            override fun onNotification(s: String?) {
                val data = Gson().fromJson(s, Ecg::class.java)
                data?.let {
                    val samples = it.body.samples
                    callback.onReceiveECG(macAddress, System.currentTimeMillis(), samples)
                }
            }
            override fun onError(error: MdsException) {
                callback.onErrorECG(macAddress, System.currentTimeMillis(), error.localizedMessage.orEmpty())
            }
        })
    }

    /**
     * This throws if createLinkECG has never run, because the field is still uninitialized.
     */
    fun removeECGLink(){
        subscriptionECG.unsubscribe()
    }

    /**
     * Unsubscribes every Mds subscription that has been created.
     */
    fun removeSubscriptions() {
        if(this::subscriptionAcc.isInitialized) subscriptionAcc.unsubscribe() //linear acceleration
        if(this::subscriptionAng.isInitialized) subscriptionAng.unsubscribe()  //angular velocity
        if(this::subscriptionHR.isInitialized) subscriptionHR.unsubscribe() //heart rate
        if(this::subscriptionECG.isInitialized) subscriptionECG.unsubscribe() //ECG
    }

}
