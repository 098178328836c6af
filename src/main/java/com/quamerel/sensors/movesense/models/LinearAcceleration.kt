/*
 * Gson model for an acceleration payload: "Body" holds a Long "Timestamp", "Headers" with an Int
 * "Param0", and "ArrayAcc" entries of x, y, z Doubles.
 */
package com.quamerel.sensors.movesense.models

import com.google.gson.annotations.SerializedName

class LinearAcceleration(
        @SerializedName("Body")
        val body: Body)
{
class Body (
        @SerializedName("Timestamp")
        val timestamp : Long,
        @SerializedName("ArrayAcc")
        val array : kotlin.Array<Array>,
        @SerializedName("Headers")
        val header : Headers)

class Headers (
        @SerializedName("Param0")
        val param0 : Int
)

class Array (
        @SerializedName("x")
        val x : Double,
        @SerializedName("y")
        val y : Double,
        @SerializedName("z")
        val z : Double
)
}
