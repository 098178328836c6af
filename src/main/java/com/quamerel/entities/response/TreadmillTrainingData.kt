/*
 * Uses the same JSON keys as TrainingData's property names, but reads the user session as
 * treadmill-specific data.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class TreadmillTrainingData(
    @SerializedName("detailSession")
    val treadmillDetailSession: DetailSession,
    @SerializedName("infoUserSession")
    val treadmillInfoUserSession: TreadmillSessionResponseData
)
