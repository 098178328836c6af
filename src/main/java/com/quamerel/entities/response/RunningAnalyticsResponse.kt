/*
 * Holds six optional running metrics: cadence, impact, braking, symmetry, oscillation and an
 * average. Gson reads the JSON keys "simetry" and "oscilation" into the correctly spelled symmetry
 * and oscillation fields. The class implements Parcelable so Android can pass it between
 * components. writeToParcel and Creator.createFromParcel must handle the fields in the same order,
 * because a parcel holds no field names.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RunningAnalyticsResponse(
    val cadence: Float?,
    val impact: Float?,
    val braking: Float?,
    @SerializedName("simetry")
    val symmetry: Float?,
    @SerializedName("oscilation")
    val oscillation: Float?,
    val average: Float?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<RunningAnalyticsResponse> {
        /**
         * Reads the fields in constructor order, which must match writeToParcel. For each field it
         * reads an int flag and reads a float only when that flag is non-zero. For example, if
         * cadence is null, only a 0 was written for it, so the next read belongs to impact's flag.
         */
        override fun createFromParcel(parcel: Parcel) = RunningAnalyticsResponse(
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<RunningAnalyticsResponse?>(size)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    // Each nullable value is written as a presence flag (1/0) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (cadence != null) {
            writeInt(1)
            writeFloat(cadence)
        } else {
            writeInt(0)
        }
        if (impact != null) {
            writeInt(1)
            writeFloat(impact)
        } else {
            writeInt(0)
        }
        if (braking != null) {
            writeInt(1)
            writeFloat(braking)
        } else {
            writeInt(0)
        }
        if (symmetry != null) {
            writeInt(1)
            writeFloat(symmetry)
        } else {
            writeInt(0)
        }
        if (oscillation != null) {
            writeInt(1)
            writeFloat(oscillation)
        } else {
            writeInt(0)
        }
        // average is written last; a new field must go at the same position here and in
        // createFromParcel.
        if (average != null) {
            writeInt(1)
            writeFloat(average)
        } else {
            writeInt(0)
        }

    }
}
