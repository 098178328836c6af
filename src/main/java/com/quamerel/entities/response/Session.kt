/*
 * Describes one session's trainer, timing, ratings and live flags; every field has a default, so
 * Session() builds with no arguments.
 */
package com.quamerel.entities.response

import java.io.Serializable
import java.util.Date

/**
 * Serializable allows java.io object serialization, which Date supports; favourite is the only
 * var.
 */
data class Session(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val photo: String? = "",
    val timeStart: Date = Date(),
    val length: Int = 0,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    var favourite: Boolean = false,
    val sessionDone: Boolean = false,
    val liveStreamId: String? = "",
    val difficulty: Float = 0f,
    val valuation: Float = 0f,
    val isLive: Boolean = false,
    val isEncore: Boolean = false,
    val peoplePointed: Int = 0,
    val countOnMe: Boolean = false,
    val competitors: Int = 0,
    val locale: String? = ""
) : Serializable
