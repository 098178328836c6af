/*
 * Holds a live-session timestamp and a ranking-throttle timestamp, deciding when ranking data may
 * be sent and when a live video counts as just started. Callers push the timestamp through
 * updateFirebaseLiveSessionTimeStamp, then read it raw or lagged by 15. Ranking sends are
 * throttled against lastUpdatedRankingTimestamp, which setLastRankingUpdate advances only after a
 * gap above 15000. Delete helpers remove a user's node under a session's ranking or users path in
 * a Firebase Realtime Database, and treadmill validity is delegated to SessionUtilities.
 */
package com.quamerel.app.feature.bike.bikeclass.viewmodels

import androidx.lifecycle.ViewModel
import com.google.firebase.database.FirebaseDatabase
import com.quamerel.app.ui.home.session.SessionUtilities
import kotlin.math.abs

class FirebaseSessionVM: ViewModel(){
    private var liveFirebaseSessionTimestamp: Long = 0;
    private val initTimestampFirebaseForLiveSession: Int = 10
    private var lastUpdatedRankingTimestamp: Long = 0
    private val firebaseRefreshInterval: Int = 15000

    public var initFirebaseApiCall: Int = 0 // check if this is the first firebase api call
    public var timeSinceEntryIntoLive: Long = 0

    fun getFirebaseLiveSessionTimeStamp(): Long {
        return this.liveFirebaseSessionTimestamp;
    }

    val firebaseLiveSessionTimeStamp: Long
        @JvmName("firebaseLiveSessionTimeStamp") get() = getFirebaseLiveSessionTimeStamp()

    fun setLastRankingUpdate(atTimeStamp: Long) {
        // Advances only on a strict gap, e.g. with last 0, a call at 15000 keeps 0 while 15001
        // stores 15001.
        if (abs(atTimeStamp - lastUpdatedRankingTimestamp) > firebaseRefreshInterval) {
            lastUpdatedRankingTimestamp = atTimeStamp;
        }
    }

    fun canSendFirebaseRankingInfo(atTimeStamp: Long): Boolean {
        // Because of abs, a timestamp 15000 or more before the last update also returns true.
        return (abs(atTimeStamp - lastUpdatedRankingTimestamp) >= firebaseRefreshInterval)
    }

    // Live timestamp lagged by 15, never below zero
    fun getFirebaseLiveSessionTimeStampWithDelay(): Int {
        val firebaseliveSessionTimeStampWithDelay: Long = this.liveFirebaseSessionTimestamp - 15;

        // E.g. timestamp 10 gives -5, clamped to 0, while 40 gives 25.
        if (firebaseliveSessionTimeStampWithDelay < 0) return 0;

        return firebaseliveSessionTimeStampWithDelay.toInt();
    }

    val firebaseLiveSessionTimeStampWithDelay: Int
        @JvmName("firebaseLiveSessionTimeStampWithDelay") get() = getFirebaseLiveSessionTimeStampWithDelay()

    fun updateFirebaseLiveSessionTimeStamp(timestamp: Long) {
        this.liveFirebaseSessionTimestamp = timestamp;
    }

    fun liveVideoJustBegin(isLiveSession: Boolean): Boolean {
        if (isLiveSession) {
            // Live sessions need the timestamp past 10, e.g. 10 gives false and 11 gives true
            // while initFirebaseApiCall is still 0.
            return liveFirebaseSessionTimestamp > initTimestampFirebaseForLiveSession && initFirebaseApiCall == 0;
        } else  {
            return liveFirebaseSessionTimestamp > 0 && initFirebaseApiCall == 0;
        }
    }

    fun deleteFirebaseUserRanking(firebaseDatabase: FirebaseDatabase, sessionId: String? = "", userId: String? = ""){
        // Skips the removal when either id is null or empty.
        if (!sessionId.isNullOrEmpty() && !userId.isNullOrEmpty()){
            firebaseDatabase
                .getReference()
                .child(sessionId + "/ranking")
                .child(userId)
                ?.removeValue();
        }
    }

    fun deleteFirebaseUserInfo(firebaseDatabase: FirebaseDatabase, sessionId: String? = "", userId: String? = ""){
        if (!sessionId.isNullOrEmpty() && !userId.isNullOrEmpty()){
            firebaseDatabase
                .getReference()
                .child(sessionId + "/users")
                .child(userId)
                ?.removeValue();
        }
    }


    fun isValidTreadmillSession(isLiveSession: Boolean,
                                isRemission: Boolean,
                                currentTime: Long,
                                timeSinceLastEntry: Long
    ): Boolean {
        // Only a session that is neither live nor remission is judged by currentTime; otherwise
        // timeSinceLastEntry decides.
        if (!isLiveSession && !isRemission) return SessionUtilities.treadmillSessionIsValidToBeSend(currentTime);
        else return SessionUtilities.treadmillSessionLiveRemissionIsValidToBeSend(timeSinceLastEntry);
    }

}
