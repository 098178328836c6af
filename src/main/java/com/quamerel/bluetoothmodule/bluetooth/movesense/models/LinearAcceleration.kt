/*
 * Gson fills these nested classes by matching the SerializedName strings to the payload keys, so
 * those strings must match the JSON even if the Kotlin property names change.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense.models

import com.google.gson.annotations.SerializedName

// Gson model of the linear acceleration JSON:
// {"Body":{"ArrayAcc":[{"x":..,"y":..,"z":..}],"Headers":{"Param0":..},"Timestamp":..}}
class LinearAcceleration(
    @SerializedName("Body") val body: Body
)
{
    /**
     * One Timestamp covers the whole ArrayAcc batch of samples.
     */
    class Body(
        @SerializedName("Timestamp") val timestamp: Long,
        @SerializedName("ArrayAcc") val array: kotlin.Array<Array>,
        @SerializedName("Headers") val header: Headers
    )

    /**
     * Inside this class, this type named Array hides kotlin.Array, which is why Body spells out
     * kotlin.Array<Array>.
     */
    class Array(
        @SerializedName("x") val x: Double,
        @SerializedName("y") val y: Double,
        @SerializedName("z") val z: Double
    )

    class Headers(
        @SerializedName("Param0") val param0: Int
    )

}
