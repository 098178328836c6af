/*
 * Free training payload: start delay in seconds, segments, video URL, annotations and an optional
 * error string.
 */
package com.quamerel.entities.response

data class FreeTrainingResponse (
    val id: String? = "",
    val secondsToStart: Int,
    val segments: List<Segment> = listOf(),
    val totalUserDoneSessions: Int,
    var urlVideo: String? = "",
    var annotations: List<Annotation> = emptyList(),
    val error: String? = ""
)
