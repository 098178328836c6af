/*
 * Holds play logs in memory only; logs are appended, have their played time updated by track and
 * release, or are all cleared.
 */
package com.quamerel.storage.digital

import com.quamerel.storage.entities.PlayLog

@Deprecated(message = "TEST - DELETE THIS ONE FILE")
class DigitalLocalData() {
    private val playLogs = mutableListOf<PlayLog>()

    fun addNewLog(playLog: PlayLog) {
        playLogs.add(playLog)
    }

    @Suppress("UNUSED")
    fun updateTimePlayed(trackId: Int, releaseId: Int, totalTime: Long) {
        // Only the first log matching both ids is changed; with no match, nothing happens.
        playLogs.find { log -> log.trackId == trackId && log.releaseId == releaseId }?.totalTimePlayed =
            totalTime
    }

    fun clean() {
        playLogs.clear()
    }

}
