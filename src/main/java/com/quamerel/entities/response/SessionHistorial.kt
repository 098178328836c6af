/*
 * Describes one past training session as plain fields; trainer name and photo are nullable and
 * default to empty strings.
 */
package com.quamerel.entities.response

data class SessionHistorial(
    val id: String,
    val dateTraining: String,
    val title: String,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    val duration: Int,
    val calories: Int,
    val energy: Int,
    val totalPoints: Int,
    var sport: String,
    var modality: String
)
