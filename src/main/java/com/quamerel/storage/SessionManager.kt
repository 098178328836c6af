/*
 * Keeps the signed-in user's session, profile, paired equipment and sport settings as key/value
 * pairs in one private SharedPreferences file. Each getter reads its key afresh, and each setter
 * writes one key through apply, which updates the in-memory copy at once and saves to disk in the
 * background. The properties at the top only forward to these getter/setter pairs. Missing strings
 * read back as empty, numbers as zero and booleans as false, so an unset value can't be told from
 * a stored empty or zero one. The companion repeats a few accesses for callers holding only a
 * Context.
 */
package com.quamerel.storage

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.quamerel.storage.encription.AesUtils

class SessionManager(private val applicationContext: Context) {

    // The stored values as properties, beside the getters and setters that callers also use.
    @get:JvmName("token") @set:JvmName("token")
    var token: String
        get() = getToken()
        set(value) = setToken(value)
    /**
     * Each JvmName gives the accessor a JVM name without the get/set prefix. Without it, a
     * property like userId would compile to getUserId and clash with the function of that name.
     */
    @get:JvmName("userId") @set:JvmName("userId")
    var userId: String
        get() = getUserId()
        set(value) = setUserId(value)
    @get:JvmName("profileID") @set:JvmName("profileID")
    var profileID: String
        get() = getProfileID()
        set(value) = setProfileID(value)
    /**
     * Each key must keep being read with the same typed getter it was written with (getLong here),
     * or SharedPreferences throws ClassCastException.
     */
    @get:JvmName("renewalDate") @set:JvmName("renewalDate")
    var renewalDate: Long
        get() = getRenewalDate()
        set(value) = setRenewalDate(value)
    @get:JvmName("profileImage") @set:JvmName("profileImage")
    var profileImage: String
        get() = getProfileImage()
        set(value) = setProfileImage(value)
    @get:JvmName("profileName") @set:JvmName("profileName")
    var profileName: String
        get() = getProfileName()
        set(value) = setProfileName(value)
    @get:JvmName("profileAge") @set:JvmName("profileAge")
    var profileAge: Float
        get() = getProfileAge()
        set(value) = setProfileAge(value)
    @get:JvmName("currentRegisteredBikeID") @set:JvmName("currentRegisteredBikeID")
    var currentRegisteredBikeID: String
        get() = getCurrentRegisteredBikeID()
        set(value) = setCurrentRegisteredBikeID(value)
    /**
     * Read-only. The value is written by setCurrentRegisteredBikeIdDate and reset by
     * deleteCurrentBikeRegisteredDate, whose names don't follow the property name.
     */
    @get:JvmName("currentBikeRegisterDate") val currentBikeRegisterDate: Long get() = getCurrentBikeRegisterDate()
    @get:JvmName("currentBikeMacAddress") @set:JvmName("currentBikeMacAddress")
    var currentBikeMacAddress: String
        get() = getCurrentBikeMacAddress()
        set(value) = setCurrentBikeMacAddress(value)
    @get:JvmName("currentRegisteredTreadmillID") @set:JvmName("currentRegisteredTreadmillID")
    var currentRegisteredTreadmillID: String
        get() = getCurrentRegisteredTreadmillID()
        set(value) = setCurrentRegisteredTreadmillID(value)
    /**
     * Read-only. It is written by setCurrentRegisteredTreadmillIdDate and reset by
     * deleteCurrentTreadmillRegisteredDate.
     */
    @get:JvmName("currentTreadmillRegisterDate") val currentTreadmillRegisterDate: Long get() = getCurrentTreadmillRegisterDate()
    @get:JvmName("currentTreadmillMacAddress") @set:JvmName("currentTreadmillMacAddress")
    var currentTreadmillMacAddress: String
        get() = getCurrentTreadmillMacAddress()
        set(value) = setCurrentTreadmillMacAddress(value)
    /**
     * The three boxing-bag values are read-only here. They are written by
     * saveCurrentBoxingBagSensorMacAddress, saveCurrentBoxingBagSensorName and
     * saveBagBoxingSensorRegisterDate.
     */
    @get:JvmName("currentBoxingBagSensorMacAddress") val currentBoxingBagSensorMacAddress: String get() = getCurrentBoxingBagSensorMacAddress()
    @get:JvmName("currentBoxingBagSensorName") val currentBoxingBagSensorName: String get() = getCurrentBoxingBagSensorName()
    @get:JvmName("bagBoxingSensorLastRegisterDate") val bagBoxingSensorLastRegisterDate: Long get() = getBagBoxingSensorLastRegisterDate()
    @get:JvmName("email") @set:JvmName("email")
    var email: String
        get() = getEmail()
        set(value) = setEmail(value)
    @get:JvmName("sportType") @set:JvmName("sportType")
    var sportType: String
        get() = getSportType()
        set(value) = setSportType(value)
    @get:JvmName("sportModality") @set:JvmName("sportModality")
    var sportModality: String
        get() = getSportModality()
        set(value) = setSportModality(value)
    /**
     * Stored as an Int that reads 0 when unset. This class gives the numbers no meaning.
     */
    @get:JvmName("subscriptionType") @set:JvmName("subscriptionType")
    var subscriptionType: Int
        get() = getSubscriptionType()
        set(value) = setSubscriptionType(value)
    /**
     * Read-only. Each access runs getPassword, which decrypts the stored text, and savePassword is
     * the only write path.
     */
    @get:JvmName("password") val password: String get() = getPassword()

    /**
     * getString is a Java call that Kotlin sees as nullable, so the elvis makes it a non-null
     * String. With the default given, it is empty when the key is absent.
     */
    fun getToken() : String {
        val token = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_TOKEN, "")
        return token ?: ""
    }

    /**
     * An empty value here makes isLogged false and any non-empty value makes it true. The contents
     * are never checked.
     */
    fun setToken(token: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_TOKEN, token)
            .apply()
    }

    /**
     * userId and profileID are separate keys, and setting one never updates the other.
     */
    fun setUserId(userId: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_USER_ID, userId)
            .apply()
    }

    fun getUserId() : String {
        val userId = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_USER_ID, "")
        return userId ?: ""
    }

    fun getProfileID() : String {
        val profileID = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_PROFILE_ID, "")
        return profileID ?: ""
    }

    fun setProfileID(profileID: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_PROFILE_ID, profileID)
            .apply()
    }

    /**
     * Defaults to 0L, so a user with no renewal date stored reads as a timestamp of zero.
     */
    fun getRenewalDate() : Long {
        val renewalDate = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getLong(SHARED_PREFERENCE_PREMIUM_RENEWAL_DATE, 0L)

        return renewalDate
    }

    fun setRenewalDate(date: Long) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_PREMIUM_RENEWAL_DATE, date)
            .apply()
    }

    /**
     * Depends only on a non-empty token being stored. It doesn't look at userId, the renewal date
     * or any other key.
     */
    fun isLogged(): Boolean {
        return getToken().isNotEmpty()
    }

    /**
     * clear() drops every key in this file at once: token, profile, bike, treadmill and boxing-bag
     * data, sport settings, password and the permission-asked flag. Afterwards isLogged is false
     * and each getter returns its default. The file used by AppDataManager has a different name
     * and is untouched.
     */
    fun clearData() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    fun setProfileImage(image: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCES_PROFILE_IMAGE, image)
            .apply()
    }

    fun getProfileImage() : String {
        val profileImage = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCES_PROFILE_IMAGE, "")
        return profileImage ?: ""
    }

    fun setProfileName(name: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCES_PROFILE_NAME, name)
            .apply()
    }

    fun getProfileName() : String {
        val profileName = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCES_PROFILE_NAME, "")
        return profileName ?: ""
    }

    fun setProfileAge(age: Float) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putFloat(SHARED_PREFERENCES_PROFILE_AGE, age)
            .apply()
    }

    fun getProfileAge(): Float {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getFloat(SHARED_PREFERENCES_PROFILE_AGE, 0f)
    }

    /**
     * Uses the same key as the companion setPermissionAsked, so either form sees what the other
     * wrote.
     */
    fun setPermissionAsked(asked: Boolean) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putBoolean(SHARED_PREFERENCES_PERMISSION_ASKED, asked)
            .apply()
    }

    /**
     * Reads false both when never set and after clearData, so after a wipe the flag reads as not
     * yet asked.
     */
    fun getPermissionAsked(): Boolean {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getBoolean(SHARED_PREFERENCES_PERMISSION_ASKED, false)
    }

    /**
     * The bike's ID, registration date and MAC address are three independent keys, and each setter
     * writes only its own. Callers that change one must write the others themselves to keep them
     * matching.
     */
    fun setCurrentRegisteredBikeID(bikeID: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BIKE_REGISTERED_ID, bikeID)
            .apply()
    }

    fun getCurrentRegisteredBikeID() : String {
        val bikeID = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_BIKE_REGISTERED_ID, "")
        return bikeID ?: ""
    }

    /**
     * Writes an empty string rather than removing the key, and getCurrentRegisteredBikeID returns
     * empty in both cases. The date and MAC address keys keep their values.
     */
    fun deleteCurrentBikeId() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BIKE_REGISTERED_ID, "")
            .apply()
    }

    /**
     * Resets to 0L, the same value the getter returns for a key never written.
     */
    fun deleteCurrentBikeRegisteredDate() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_BIKE_REGISTERED_DATE, 0L)
            .apply()
    }

    /**
     * The timestamp is stored and returned unchanged, in whatever unit the caller uses.
     */
    fun setCurrentRegisteredBikeIdDate(timestamp :Long) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_BIKE_REGISTERED_DATE, timestamp)
            .apply()
    }

    fun getCurrentBikeRegisterDate() : Long {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getLong(SHARED_PREFERENCE_BIKE_REGISTERED_DATE, 0L)
    }

    /**
     * Only a setter call or clearData changes this key. Deleting the bike ID and date leaves it
     * set.
     */
    fun getCurrentBikeMacAddress() : String {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_BIKE_MAC_ID, "") ?: ""
    }

    fun setCurrentBikeMacAddress(macAddress: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BIKE_MAC_ID, macAddress)
            .apply()
    }

    /**
     * Treadmill data follows the bike layout, with separate ID, date and MAC keys that are each
     * written on their own.
     */
    fun setCurrentRegisteredTreadmillID(treadmillId: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_TREADMILL_REGISTERED_ID, treadmillId)
            .apply()
    }

    fun getCurrentRegisteredTreadmillID() : String {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_TREADMILL_REGISTERED_ID, "") ?: ""
    }

    /**
     * Stores an empty string, as deleteCurrentBikeId does. The treadmill date and MAC stay as they
     * are.
     */
    fun deleteCurrentTreadmillId() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_TREADMILL_REGISTERED_ID, "")
            .apply()
    }

    /**
     * 0L matches the getter's default, so after this call the date reads as unset.
     */
    fun deleteCurrentTreadmillRegisteredDate() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_TREADMILL_REGISTERED_DATE, 0L)
            .apply()
    }

    fun setCurrentRegisteredTreadmillIdDate(timestamp: Long) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_TREADMILL_REGISTERED_DATE, timestamp)
            .apply()
    }

    fun getCurrentTreadmillRegisterDate() : Long {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getLong(SHARED_PREFERENCE_TREADMILL_REGISTERED_DATE, 0L)
    }

    /**
     * Only a setter call or clearData changes this key. Neither treadmill delete method touches
     * it.
     */
    fun getCurrentTreadmillMacAddress() : String {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_TREADMILL_MAC_ID, "") ?: ""
    }

    fun setCurrentTreadmillMacAddress(macAddress: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_TREADMILL_MAC_ID, macAddress)
            .apply()
    }

    /**
     * The boxing-bag writers use a save prefix instead of set, and the matching properties have no
     * setter.
     */
    fun saveCurrentBoxingBagSensorMacAddress(macAddress: String){
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BOXING_BAG_MAC_ID, macAddress)
            .apply()
    }

    fun getCurrentBoxingBagSensorMacAddress() : String{
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_BOXING_BAG_MAC_ID, "") ?: ""
    }

    fun saveCurrentBoxingBagSensorName(name: String){
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BOXING_BAG_NAME, name)
            .apply()
    }

    fun getCurrentBoxingBagSensorName() : String{
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_BOXING_BAG_NAME, "") ?: ""
    }

    /**
     * Returns 0L when never saved and after deleteCurrentBoxingRegisteredDate.
     */
    fun getBagBoxingSensorLastRegisterDate() : Long {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getLong(SHARED_PREFERENCE_BOXING_BAG_REGISTERED_DATE, 0L)
    }

    fun saveBagBoxingSensorRegisterDate(timestamp: Long) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_BOXING_BAG_REGISTERED_DATE, timestamp)
            .apply()
    }

    fun deleteCurrentBoxingRegisteredDate() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putLong(SHARED_PREFERENCE_BOXING_BAG_REGISTERED_DATE, 0L)
            .apply()
    }

    /**
     * Writes an empty string under the sensor-name key, so getCurrentBoxingBagSensorName then
     * reads empty. The MAC address and register date keep their values.
     */
    fun deleteCurrentBoxingBagId() {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_BOXING_BAG_NAME, "")
            .apply()
    }

    fun getEmail() : String{
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_EMAIL, "" ) ?: ""
    }

    fun setEmail(email: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_EMAIL, email)
            .apply()
    }

    /**
     * Sport type and modality are free-form strings stored separately. Nothing here checks that a
     * modality fits the type.
     */
    fun getSportType() : String {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_SPORT_TYPE, "") ?: ""
    }

    fun setSportType(sportType: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_SPORT_TYPE, sportType)
            .apply()
    }

    fun getSportModality() : String {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_SPORT_MODALITY, "") ?: ""
    }

    fun setSportModality(modality: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_SPORT_MODALITY, modality)
            .apply()
    }

    /**
     * A missing key reads as 0.
     */
    fun getSubscriptionType() : Int {
        return applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getInt(SHARED_PREFERENCE_SUBSCRIPTION_TYPE, 0)
    }

    fun setSubscriptionType(subscriptionType: Int) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()
            .putInt(SHARED_PREFERENCE_SUBSCRIPTION_TYPE, subscriptionType)
            .apply()
    }

    /**
     * One editor serves both branches and is applied once at the end. When AesUtils.encrypt
     * succeeds, its output replaces the stored value. When it throws, the key is removed, so a
     * failed save leaves no password instead of the previous one.
     */
    fun savePassword(password: String) {
        val editor = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .edit()

        try {
            val passEncoded = AesUtils.encrypt(password)

            editor
                .putString(SHARED_PREFERENCE_USER_PASS, passEncoded)
        } catch (e: Exception) {
            editor
                .remove(SHARED_PREFERENCE_USER_PASS)
        }

        editor.apply()
    }

    /**
     * Returns an empty string when decrypt throws or gives null. The exception is dropped, so
     * callers can't tell a missing password from one that failed to decrypt.
     */
    fun getPassword(): String {
        // When the key is absent, the default given here is what reaches decrypt.
        val encodedPass = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_USER_PASS, "")

        var pass = ""

        try {
            pass = AesUtils.decrypt(encodedPass) ?: ""
        } catch (e: Exception) {}

        return pass
    }

    /**
     * Context-only versions of a few accessors. They use the same file and keys as the instance
     * members, so a value set either way is seen by both.
     */
    companion object {
        /**
         * Name of the one preferences file behind every member. Renaming it would leave earlier
         * stored values unread.
         */
        private const val SHARED_PREFERENCE_NAME_DB = "com.quamerel.app.data.db"
        private const val SHARED_PREFERENCE_TOKEN = "com.quamerel.app.data.db.token"
        private const val SHARED_PREFERENCE_USER_ID = "com.quamerel.app.data.db.user.id"
        private const val SHARED_PREFERENCE_PROFILE_ID = "com.quamerel.app.data.db.profile.id"
        private const val SHARED_PREFERENCE_PREMIUM_RENEWAL_DATE = "com.quamerel.app.data.db.premium.renewal.date"
        private const val SHARED_PREFERENCES_PROFILE_IMAGE = "com.quamerel.app.data.db.profile.image"
        private const val SHARED_PREFERENCES_PROFILE_NAME = "com.quamerel.app.data.db.profile.name"
        private const val SHARED_PREFERENCES_PROFILE_AGE = "com.quamerel.app.data.db.profile.age"
        private const val SHARED_PREFERENCES_PERMISSION_ASKED = "com.quamerel.app.data.db.permission.granted"
        const val SHARED_PREFERENCE_USER_IS_PREMIUM = "com.quamerel.app.data.db.user.is.premium"
        private const val SHARED_PREFERENCE_BIKE_REGISTERED_ID = "com.quamerel.app.data.db.registered.bike.id"
        private const val SHARED_PREFERENCE_BIKE_REGISTERED_DATE = "com.quamerel.app.data.db.registered.bike.date"
        private const val SHARED_PREFERENCE_BIKE_MAC_ID = "com.quamerel.app.data.db.registered.bike.mac.id"
        private const val SHARED_PREFERENCE_TREADMILL_REGISTERED_ID = "com.quamerel.app.data.db.registered.treadmill.id"
        private const val SHARED_PREFERENCE_TREADMILL_REGISTERED_DATE = "com.quamerel.app.data.db.registered.treadmill.date"
        private const val SHARED_PREFERENCE_TREADMILL_MAC_ID = "com.quamerel.app.data.db.registered.treadmill.mac.id"
        private const val SHARED_PREFERENCE_BOXING_BAG_REGISTERED_DATE = "com.quamerel.app.data.db.registered.boxing.bag.date"
        private const val SHARED_PREFERENCE_BOXING_BAG_MAC_ID = "com.quamerel.app.data.db.registered.boxing.bag.mac.id"
        private const val SHARED_PREFERENCE_BOXING_BAG_NAME = "com.quamerel.app.data.db.registered.boxing.bag.name.id"
        private const val SHARED_PREFERENCE_EMAIL = "com.quamerel.app.data.db.user.email"
        private const val SHARED_PREFERENCE_SPORT_TYPE = "com.quamerel.app.data.db.sport.type"
        private const val SHARED_PREFERENCE_SPORT_MODALITY = "com.quamerel.app.data.db.sport.modality"
        private const val SHARED_PREFERENCE_SUBSCRIPTION_TYPE = "com.quamerel.app.data.db.subscription.type"
        /**
         * Written only by savePassword, which stores AesUtils output rather than the plain text.
         */
        private const val SHARED_PREFERENCE_USER_PASS = "com.quamerel.app.data.db.user.pass"
        /**
         * Same rule as the instance isLogged: true only when a non-empty token is stored.
         */
        fun isLogged(context: Context): Boolean {
            return getToken(context).isNotEmpty()
        }

        /**
         * Private, so Context-only callers can check login state through isLogged but can't read
         * the token itself.
         */
        private fun getToken(context: Context) : String {
            val token = context.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
                .getString(SHARED_PREFERENCE_TOKEN, "")
            return token ?: ""
        }

        /**
         * Returns empty when no profile ID is stored, the same as the instance getProfileID.
         */
        fun getProfileID(context: Context): String {
            val profileId = context.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
                .getString(SHARED_PREFERENCE_PROFILE_ID, "")

            return profileId ?: ""
        }

        fun getPermissionAsked(context: Context): Boolean {
            return context.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
                .getBoolean(SHARED_PREFERENCES_PERMISSION_ASKED, false)
        }

        /**
         * Uses apply, so later reads see the flag at once while the disk write happens in the
         * background.
         */
        fun setPermissionAsked(context: Context, asked: Boolean) {
            context.getSharedPreferences(SHARED_PREFERENCE_NAME_DB, MODE_PRIVATE)
                .edit()
                .putBoolean(SHARED_PREFERENCES_PERMISSION_ASKED, asked)
                .apply()
        }
    }

}
