/*
 * Describes one session: trainer, start time, length, difficulty, rating, live-stream id and the
 * user's favourite and done flags.
 */
package com.quamerel.entities.response

/**
 * Nullable text fields default to an empty string, but an explicit null is still accepted.
 */
data class InfoSession(
    val competitors: Int,
    val countOnMe: Boolean,
    val description: String? = "",
    val difficulty: Float,
    val favourite: Boolean,
    val id: String,
    val isEncore: Boolean,
    val isLive: Boolean,
    val length: Int,
    val liveStreamId: String? = "",
    val peoplePointed: Int,
    val photo: String,
    val sessionDone: Boolean,
    val timeStart: String,
    val title: String,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    val valuation: Float,
    val locale: String? = ""
)
