/*
 * Holds one set of ride readings with single-letter Gson keys, parcelled as seven ints followed by
 * one double. It writes no presence flags or length prefix. BikeSessionData reads these values in
 * the middle of its own map, so its next key is found only if this class reads exactly what it
 * wrote.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BikeSessionValues(

    @SerializedName("e")
    var energy : Int,

    @SerializedName("h")
    var heartRate : Int,

    @SerializedName("k")
    var calories : Int,

    @SerializedName("c")
    var cadence : Int,

    @SerializedName("r")
    var resistance : Int,

    @SerializedName("w")
    var power : Int,

    @SerializedName("g")
    var ecg : Int,

    @SerializedName("d")
    var distance : Double,

    ) : Parcelable {
    /**
     * Values are read in write order: energy, heartRate, calories, cadence, resistance, power,
     * ecg, then distance as a double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble()
    )

    /**
     * The flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(energy)
        parcel.writeInt(heartRate)
        parcel.writeInt(calories)
        parcel.writeInt(cadence)
        parcel.writeInt(resistance)
        parcel.writeInt(power)
        parcel.writeInt(ecg)
        parcel.writeDouble(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BikeSessionValues> {
        override fun createFromParcel(parcel: Parcel): BikeSessionValues {
            return BikeSessionValues(parcel)
        }

        override fun newArray(size: Int): Array<BikeSessionValues?> {
            return arrayOfNulls(size)
        }
    }
}
