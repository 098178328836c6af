/*
 * Calories and heart rate, with heart rate read from JSON key "pulsations".
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class ActiveSessionValues(
        @SerializedName("calories") val calories: Int,
        @SerializedName("pulsations") val heartRate: Int
)
