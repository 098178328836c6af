/*
 * Tracks the subscription level and the registered bike, treadmill and boxing bag sensors, with
 * all state kept in SessionManager. saveQuamerelSensor picks the sensor slot from SportManager's
 * current sport type and stamps it with the current time. The exist methods accept a sensor only
 * when its id or name is valid and that stamp lies within one day of the time the caller passes.
 * Subscription changes arrive through updateTrialSubscription, which applies them only when
 * checkRenewalDate passes.
 */
package com.quamerel.storage

import android.content.Context
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.bluetoothmodule.common.Utils
import java.util.Date
import kotlin.math.abs

class SubscriptionManager(
    private val applicationContext: Context,
    val sessionManager: SessionManager,
    private val appDataManager: AppDataManager,
    private val sportManager: SportManager
) {
    /**
     * These are integer codes stored by SessionManager, and isSubscriptionTypeBike and
     * managementSubscriptionType treat BIKE and SUPER_BIKE alike.
     */
    object SubscriptionType {
        const val FREE = 0
        const val BASIC = 1
        const val BIKE = 2
        const val SUPER_BIKE = 3
    }

    fun isSubscriptionTypeFree(): Boolean = sessionManager.subscriptionType == SubscriptionType.FREE

    fun isSubscriptionTypeBasic(): Boolean = sessionManager.subscriptionType == SubscriptionType.BASIC

    fun isSubscriptionTypeBike(): Boolean = sessionManager.subscriptionType == SubscriptionType.BIKE ||
            sessionManager.subscriptionType == SubscriptionType.SUPER_BIKE

    // ---- SUBSCRIPTION TYPE ----
    var currentType: Int
        get() = sessionManager.subscriptionType
        set(type) {
            sessionManager.setSubscriptionType(type)
        }
    @JvmName("currentTypeValue") fun getCurrentType() = currentType

    /**
     * The gap is taken as an absolute value, so a stamp later than actualTimeInMillis also counts.
     * For example, a sensor registered at 1000 and checked at 86401000 gives a gap of exactly
     * 86400000, which is not below the limit, so the result is false.
     */
    fun existBoxingBagSensor(actualTimeInMillis: Long): Boolean {
        return !sessionManager.currentBoxingBagSensorMacAddress.isNullOrBlank() &&
                !sessionManager.currentBoxingBagSensorName.isNullOrBlank() &&
                abs(sessionManager.bagBoxingSensorLastRegisterDate - actualTimeInMillis) < ONE_DAY_IN_MILLIS
    }

    fun existTreadmill(actualTimeInMillis: Long): Boolean {
        return sessionManager.currentRegisteredTreadmillID.isValidTreadMill() &&
                abs(sessionManager.currentTreadmillRegisterDate - actualTimeInMillis) < ONE_DAY_IN_MILLIS
    }

    fun isValidTreadmill(): Boolean {
        return sessionManager.currentRegisteredTreadmillID.isValidTreadMill()
    }

    fun existSmartBike(actualTimeInMillis: Long): Boolean {
        return sessionManager.currentRegisteredBikeID.isValidSmartBike() &&
                abs(sessionManager.currentBikeRegisterDate - actualTimeInMillis) < ONE_DAY_IN_MILLIS
    }

    fun isValidSmartBike(): Boolean {
        return sessionManager.currentRegisteredBikeID.isValidSmartBike()
    }

    /**
     * Codes outside the four known values fall back to the free label.
     */
    fun managementSubscriptionType(): String {
        return when (currentType) {
            SubscriptionType.FREE -> {
                applicationContext.getString(R.string.common_subscription_free)
            }
            SubscriptionType.BASIC -> {
                applicationContext.getString(R.string.common_subscription_basic)
            }
            SubscriptionType.BIKE, SubscriptionType.SUPER_BIKE -> {
                applicationContext.getString(R.string.common_subscription_premium)
            }
            else -> applicationContext.getString(R.string.common_subscription_free)
        }
    }

    /**
     * The sport type must match exactly, so ACTIVE, ALL or a lower-case type stores nothing. Each
     * branch writes the System.currentTimeMillis stamp that the exist methods later compare
     * against.
     */
    fun saveQuamerelSensor(deviceName: String, macAddress: String) {
        when (sportManager.currentType) {
            SportManager.SportType.CYCLING -> {
                // Save bike sensor
                sessionManager.currentRegisteredBikeID = deviceName
                sessionManager.setCurrentRegisteredBikeIdDate(System.currentTimeMillis())
                sessionManager.currentBikeMacAddress = macAddress
            }
            SportManager.SportType.RUNNING -> {
                sessionManager.currentRegisteredTreadmillID = deviceName
                sessionManager.setCurrentRegisteredTreadmillIdDate(System.currentTimeMillis())
                sessionManager.currentTreadmillMacAddress = macAddress
            }
            SportManager.SportType.BOXING -> {
                sessionManager.saveCurrentBoxingBagSensorMacAddress(macAddress)
                sessionManager.saveCurrentBoxingBagSensorName(deviceName)
                sessionManager.saveBagBoxingSensorRegisterDate(System.currentTimeMillis())
            }
        }
    }

    fun getSmartBike(): String = sessionManager.currentRegisteredBikeID

    fun getTreadmill(): String = sessionManager.currentRegisteredTreadmillID

    fun getBoxingBag(): String? = sessionManager.currentBoxingBagSensorName

    /**
     * Clears the id and the registration date together, which are the two values existSmartBike
     * reads.
     */
    fun deleteSmartBike() {
        sessionManager.deleteCurrentBikeId()
        sessionManager.deleteCurrentBikeRegisteredDate()
    }

    fun deleteTreadmill() {
        sessionManager.deleteCurrentTreadmillId()
        sessionManager.deleteCurrentTreadmillRegisteredDate()
    }

    fun deleteBoxing() {
        sessionManager.deleteCurrentBoxingBagId()
        sessionManager.deleteCurrentBoxingRegisteredDate()
    }


    /**
     * Returns true when AppDataManager holds a non-empty last-update date string.
     */
    fun existLastUpdate(): Boolean = appDataManager.getLastDateUpdated().isNotEmpty()

    /**
     * For example, a stored type 0 and an incoming 2 with a renewal date string switch the type to
     * 2. If Utils cannot parse the string, the type still changes but the stored renewal date
     * stays as before.
     */
    fun updateTrialSubscription(subscription: Int?, renewalDate: String?) {
        if (checkRenewalDate(subscription, renewalDate)) {
            currentType = subscription ?: 0
            val date: Date? = Utils.getDateFromStringDate(renewalDate ?: "")

            if (date != null) {
                sessionManager.setRenewalDate(date.time)
            }
        }
    }

    /**
     * Returns false when the subscription or date is missing, the date is blank, or the code
     * equals the stored one, so sending the current level again refreshes nothing.
     */
    fun checkRenewalDate(subscription: Int?, renewalDate: String?): Boolean =
        subscription != null &&
                sessionManager.subscriptionType != subscription &&
                renewalDate != null &&
                renewalDate.isNotBlank()

    /**
     * Reads the sport modality and type before clearData and writes them back afterwards, so the
     * user's sport choice survives the wipe. Reading them after clearData would lose them.
     */
    fun deleteUserInfo() {
        val placeholderProfileImage = "NO_PROFILE_IMAGE"
        val sportModality = sessionManager.sportModality
        val sportType = sessionManager.sportType
        sessionManager.clearData()
        sessionManager.setProfileImage(placeholderProfileImage)
        sessionManager.setSportModality(sportModality)
        sessionManager.setSportType(sportType)
    }

    companion object {
        /**
         * Equals 24 × 60 × 60 × 1000. It is an Int, widened to Long where it is compared with the
         * millisecond gaps above.
         */
        const val ONE_DAY_IN_MILLIS = 86400000
    }
}
