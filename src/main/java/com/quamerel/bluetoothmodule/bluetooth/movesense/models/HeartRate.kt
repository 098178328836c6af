package com.quamerel.bluetoothmodule.bluetooth.movesense.models

import com.google.gson.annotations.SerializedName

// Gson model of the heart rate JSON: {"Body":{"average":..,"rrData":[..]}}
class HeartRate (
    @SerializedName("Body") val body: Body
    ){

    /**
     * Gson can leave these non-null fields null when the JSON omits them.
     */
    class Body(
        @SerializedName("average") val average: Float,
        @SerializedName("rrData") val rrData: IntArray
        )

}
