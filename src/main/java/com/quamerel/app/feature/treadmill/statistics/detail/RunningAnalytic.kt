/*
 * Holds six float running metrics that Gson can fill from JSON and that can travel between Android
 * components as a hand-written Parcelable. The JSON keys "simetry" and "oscilation" map onto
 * symmetry and bouncing.
 */
package com.quamerel.app.feature.treadmill.statistics.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RunningAnalytic(
    val cadence: Float,
    val impact: Float,
    val braking: Float,
    @SerializedName("simetry")
    val symmetry: Float,
    @SerializedName("oscilation")
    val bouncing: Float,
    val average: Float
) : Parcelable {
    /**
     * The floats go in a fixed order, and createFromParcel reads them back by position, so a new
     * field must be added at the same spot in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(cadence)
        parcel.writeFloat(impact)
        parcel.writeFloat(braking)
        parcel.writeFloat(symmetry)
        parcel.writeFloat(bouncing)
        parcel.writeFloat(average)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<RunningAnalytic> {
            override fun createFromParcel(parcel: Parcel): RunningAnalytic {
                // Swapping two reads here would silently swap values, for example impact with
                // braking, with no error raised.
                val cadence = parcel.readFloat()
                val impact = parcel.readFloat()
                val braking = parcel.readFloat()
                val symmetry = parcel.readFloat()
                val bouncing = parcel.readFloat()
                val average = parcel.readFloat()

                return RunningAnalytic(
                    cadence = cadence,
                    impact = impact,
                    braking = braking,
                    symmetry = symmetry,
                    bouncing = bouncing,
                    average = average
                )
            }

            override fun newArray(size: Int): Array<RunningAnalytic?> {
                return arrayOfNulls(size)
            }

        }
    }
}
