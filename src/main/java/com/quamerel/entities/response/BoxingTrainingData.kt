/*
 * Pairs boxing session detail with nullable user info; the user info type comes from the request
 * package.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName
import com.quamerel.entities.request.BoxingSessionData

data class BoxingTrainingData(
    @SerializedName("detailSession")
    val boxingDetailSession: DetailSession,

    @SerializedName("infoUserSession")
    val boxingInfoUserSession: BoxingSessionData?
)
