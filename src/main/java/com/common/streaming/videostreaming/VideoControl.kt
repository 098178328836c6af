package com.common.streaming.videostreaming

/**
 * Because the vars are part of equals and hashCode, mutating an instance changes its equality and
 * hash.
 */
data class VideoControl(
    var actualVideoPosition: Long = 0L,
    val timeToStartLiveSession: Int = 0,
    var preSessionRecordedCounterStreaming: Long = 0L,
    var apiCalls: Int = 0
)
