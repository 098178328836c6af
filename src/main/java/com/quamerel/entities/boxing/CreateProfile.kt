/*
 * Bundles the profile fields into one value; heartRateId, heartRateName and height default to
 * null, while photo may be null but must still be passed.
 */
package com.quamerel.entities.boxing

data class CreateProfile(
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
