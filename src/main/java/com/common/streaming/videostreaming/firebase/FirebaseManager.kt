/*
 * Session status codes 0 to 3, plus timing constants for live reload, session delay and ranking
 * updates.
 */
package com.common.streaming.videostreaming.firebase

object FirebaseManager {
    // Session Status
    const val STATE_LESS     = 0
    const val STARTED   = 1
    const val FINISH   = 2
    const val CLOSE   = 3

    const val offsetSecondsForReloadLive = 5
    const val delayLiveSession = 15

    const val firebaseIntervalRankingUpdate = 4
}
