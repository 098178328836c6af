/*
 * Holds a session's segments, video URL and annotations; urlVideo and annotations stay
 * reassignable.
 */
package com.quamerel.entities.response

data class SegmentsSession(
	val id: String? = null,
	val secondsToStart: Int,
	val segments: List<Segment>,
	val totalUserDoneSessions: Int,
	var urlVideo: String,
	var annotations: List<Annotation>
)
