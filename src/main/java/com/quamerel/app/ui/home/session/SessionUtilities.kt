/*
 * Stateless helpers that a session screen calls with the playback time to pick the active segment
 * or annotation, the segments to list and the session duration. Others decide whether a workout
 * may be submitted, paused or show sensors. Segment lookups share one rule: a segment covers time
 * t when startAt <= t < endAt, tested in list order. Live and rebroadcast checks read the nullable
 * LiveSessionInfo, where null counts as a prerecorded session.
 */
package com.quamerel.app.ui.home.session

import android.util.Log
import com.quamerel.entities.response.Annotation
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.alreadyStartedLiveStreaming
import com.quamerel.entities.response.alreadyStartedRemission
import com.quamerel.entities.response.isLiveSession
import com.quamerel.utils.Utils

object SessionUtilities {
    /**
     * Case-insensitive substring test on the description; the lowercasing uses the default locale.
     */
    fun isLiveSessionAlreadyEmited(sessionDescription: String): Boolean {
        return sessionDescription.toLowerCase().contains("reemis") || sessionDescription.toLowerCase().contains("remis")
    }

    /**
     * Returns the segment covering time plus up to two segments after it, fewer near the end of
     * the list, and an empty list when no segment covers time. For example, segments [0,10),
     * [10,20), [20,30), [30,40) and time 15 give the last three.
     */
    fun getSegmentsToDisplay(segmentSession: SegmentsSession, time: Long): List<Segment> {
        val segmentsToShow = mutableListOf<Segment?>()
        segmentSession.segments.forEachIndexed { index, segment ->
            if (time >= segment.startAt && time < segment.endAt) {
                segmentsToShow.add(segmentSession.segments.getOrNull(index))
                segmentsToShow.add(segmentSession.segments.getOrNull(index + 1))
                segmentsToShow.add(segmentSession.segments.getOrNull(index + 2))
                return segmentsToShow.filterNotNull()
            }
        }
        return segmentsToShow.filterNotNull()
    }

    fun currentSegment(sessionSegments: SegmentsSession, time: Long): Segment? {
        // A negative time falls back to the first segment, or null for an empty list.
        if (time < 0) { //TODO check this code after fix time.!-1.
            return sessionSegments.segments.firstOrNull()
        } else {
            sessionSegments.segments.forEach {
                if (time >= it.startAt && time < it.endAt)
                    return it
            }
        }
        return null
    }

    fun currentAnnotation(sessionSegments: SegmentsSession, time: Long): Annotation? {
        if (sessionSegments.annotations.isNullOrEmpty())
            return null
        // A negative time yields the first annotation. Otherwise the scan from the end returns the
        // highest-indexed annotation starting at or before time, and null if all of them start
        // later.
        if (time < 0) { //TODO check this code after fix time.!-1.
            return sessionSegments.annotations.firstOrNull()
        } else {
            (sessionSegments.annotations.size-1 downTo 0).forEach { index ->
                if (time >= sessionSegments.annotations[index].getStartAt())
                    return sessionSegments.annotations[index]
            }
        }
        return null
    }

    fun lastSegment(sessionSegments: SegmentsSession): Segment? {
        if (sessionSegments.segments.isNullOrEmpty())
            return null
        return sessionSegments.segments.lastOrNull()
    }

    fun nextSegment(time: Long, segmentsOfSession: SegmentsSession): Segment? {
        var index = 0
        segmentsOfSession.segments.forEach {
            // index is bumped before the test, so segments[index] is the entry after the match.
            // When the match is the last segment, that access throws, the exception is logged and
            // the loop goes on, ending in null.
            index++
            try {
                if (time >= it.startAt && time < it.endAt) {
                    return if (segmentsOfSession.segments.size >= index) {
                        segmentsOfSession.segments[index]
                    } else
                        null
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.d("SessionUtilities", "IndexOutOfBounds")
            }
        }
        return null
    }

    fun treadmillSessionLiveRemissionIsValidToBeSend(time: Long) : Boolean{
        // Strictly above 300, so exactly 300 is rejected.
        return time > 300
    }

    fun treadmillSessionIsValidToBeSend(currentTime:Long):Boolean{
        return currentTime > 300
    }

    fun bikeSessionIsValidToBeSend(bikeSessionHelper: BikeSessionHelper?): Boolean{
        return ((bikeSessionHelper != null) && bikeSessionHelper.currentTime > 300)
    }

    fun bikeSessionLiveRemissionIsValidToBeSended(bikeSessionHelper: BikeSessionHelper?, time: Long) : Boolean {
        // Only the helper's presence is checked here; the threshold applies to the passed time,
        // not to the helper's currentTime.
        return (bikeSessionHelper != null && time > 300)
        }

    fun getClassDurationByLastSegmentInfo(segmentSession: SegmentsSession) : Long {
            // An empty segment list gives 0; otherwise the last segment's endSegment is converted
            // through Utils.getTimeFromSegment.
            return if (segmentSession.segments.isNullOrEmpty())
                0
            else Utils.getTimeFromSegment(
                this.lastSegment(segmentSession)?.endSegment
            )
        }

    /**
     * The bluetooth ui real time data values only can be refresh approx every 500 milliseconds
     */
    fun refreshTimeBluetoothValuesUI(): Long {
        return 500
    }

    /**
     * A studio device session only can try to find the quamerel device during 10 seconds.
     */
    fun maxTimeToFindQuamerelDevice(): Long {
        return 10000
    }

    /**
     * Video can only be paused if it is neither a live session nor a reemision.
     */
    fun canPauseVideoOnlyIfNotIsLiveSessionOrIsAReemision(liveSessionInfo: LiveSessionInfo?): Boolean {
        // No live info is treated as a prerecorded session, so pausing is allowed.
        if (liveSessionInfo == null)
            return true
        return if (liveSessionInfo.isLiveSession()) {
            false
        } else
            !liveSessionInfo.isReemision
    }

    /**
     * Only refresh live data fields if the emision/live session is already started.
     */
    fun canObserveLiveDataValuesOfALiveSessionOrReemisionOnlyIfAlreadyStart(liveSessionInfo: LiveSessionInfo?): Boolean {
        // Null live info means a prerecorded session, whose data may always be observed.
        if (liveSessionInfo == null)
            return true
        if (liveSessionInfo.alreadyStartedLiveStreaming())
            return true
        if (liveSessionInfo.alreadyStartedRemission())
            return true
        return false
    }

    fun showSensorsOnlyWhenLiveSessionOrReemisionRemainOneMinute(remainingTime: Int, liveSessionInfo: LiveSessionInfo?): Boolean {
        if (isLiveSessionOrReemision(liveSessionInfo).not()) {
            return false
        }
        // Inclusive: exactly 60 remaining still shows sensors.
        return  remainingTime <= 60
    }

    /**
     * Always the exact negation of isLiveSessionOrReemision below.
     */
    fun isPrerecordedSession(liveSessionInfo: LiveSessionInfo?): Boolean {
        return (liveSessionInfo == null ||
                (liveSessionInfo.isReemision ||
                liveSessionInfo.isLiveSession).not())
    }

    fun isLiveSessionOrReemision(liveSessionInfo: LiveSessionInfo?): Boolean {
        return (liveSessionInfo != null && (liveSessionInfo.isReemision || liveSessionInfo.isLiveSession))
    }

    fun sleepForDisplaySensorStateBeforeNavigateToAnotherScreen() {
        // Blocks the calling thread for five seconds.
        Thread.sleep(5000)
    }
}
