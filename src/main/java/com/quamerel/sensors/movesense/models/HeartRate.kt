/*
 * Gson model for JSON whose "Body" object carries a float "average" and an integer "rrData" array.
 */
package com.quamerel.sensors.movesense.models

import com.google.gson.annotations.SerializedName

class HeartRate(
    @SerializedName("Body")
        val body: Body) {

    class Body (
            @SerializedName("average")
            val average : Float,
            @SerializedName("rrData")
            val rrData: IntArray
    )
}
