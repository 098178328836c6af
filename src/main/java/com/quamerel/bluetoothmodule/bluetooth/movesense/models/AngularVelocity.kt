package com.quamerel.bluetoothmodule.bluetooth.movesense.models

import com.google.gson.annotations.SerializedName

// Gson model of the gyroscope JSON:
// {"Body":{"ArrayGyro":[{"x":..,"y":..,"z":..}],"Timestamp":..}}
class AngularVelocity(
    @SerializedName("Body") val body: Body
)
{
    /**
     * One Timestamp covers all x/y/z samples in ArrayGyro.
     */
    class Body(
        @SerializedName("Timestamp") val timestamp: Long,
        @SerializedName("ArrayGyro") val array: kotlin.Array<Array>
    )

    /**
     * This name shadows kotlin.Array, so Body must spell out kotlin.Array.
     */
    class Array(
        @SerializedName("x") val x: Double,
        @SerializedName("y") val y: Double,
        @SerializedName("z") val z: Double
    )

}
