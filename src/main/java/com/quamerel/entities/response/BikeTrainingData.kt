/*
 * Pairs bike session detail with nullable user info, both read by Gson under renamed JSON keys.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class BikeTrainingData(
    @SerializedName("detailSession")
    val bikeDetailSession: DetailSession,

    @SerializedName("infoUserSession")
    val bikeInfoUserSession: BikeSessionData?
)
