/*
 * Groups the values of a profile update; heartRateId, heartRateName and height default to null, so
 * callers may omit them.
 */
package com.quamerel.entities.request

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
