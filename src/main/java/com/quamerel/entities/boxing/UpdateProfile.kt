/*
 * Immutable set of profile fields to send; only the two heart-rate fields and height default to
 * null.
 */
package com.quamerel.entities.boxing

data class UpdateProfile(
    val id: String,
    val city: String,
    val dateBirth: String,
    val gender: String,
    val heartRateId: String? = null,
    val heartRateName: String? = null,
    val height: Int? = null,
    val name: String,
    val photo: String?,
    val restingBeatsPerMinute: Int,
    val weight: Int
)
