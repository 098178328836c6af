/*
 * Holds one set of treadmill readings, four integer values followed by four decimal values, with
 * Gson names for the JSON keys. It parcels them by hand, and createFromParcel relies on the
 * constructor's positional order matching the write order in writeToParcel exactly.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * stepCadence is the only property with a default, and its JSON key is the all-lowercase
 * stepcadence.
 */
data class TreadmillSessionValues(
    @SerializedName("calories")
    var calories: Int,

    @SerializedName("power")
    var power: Int,

    @SerializedName("pulsations")
    var pulsations: Int,

    @SerializedName("energy")
    var energy: Int,

    @SerializedName("speed")
    var speed: Double,

    @SerializedName("distance")
    var distance: Double,

    @SerializedName("pace")
    var pace: Double,

    @SerializedName("stepcadence")
    var stepCadence: Double = 0.0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreadmillSessionValues> = object : Parcelable.Creator<TreadmillSessionValues> {
            override fun createFromParcel(parcel: Parcel): TreadmillSessionValues {
                // Each read consumes the next value in write order and is passed positionally. The
                // four readInt calls fill calories, power, pulsations and energy, and the four
                // readDouble calls fill speed, distance, pace and stepCadence.
                return TreadmillSessionValues(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<TreadmillSessionValues?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * No field is nullable, so every parcel written here holds exactly four ints and then four
     * doubles.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(calories)
        parcel.writeInt(power)
        parcel.writeInt(pulsations)
        parcel.writeInt(energy)
        parcel.writeDouble(speed)
        parcel.writeDouble(distance)
        parcel.writeDouble(pace)
        parcel.writeDouble(stepCadence)
    }
}
