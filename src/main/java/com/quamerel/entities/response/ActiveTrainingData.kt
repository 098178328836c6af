/*
 * Pairs a DetailSession with a nullable ActiveSessionData, read from JSON keys "detailSession" and
 * "infoUserSession".
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class ActiveTrainingData(
    @SerializedName("detailSession")
    val activeDetailSession: DetailSession,
    @SerializedName("infoUserSession")
    val activeInfoUserSession: ActiveSessionData?
)
