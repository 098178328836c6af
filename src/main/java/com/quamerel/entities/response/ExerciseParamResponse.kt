/*
 * Holds one exercise's parameters as Gson reads them from JSON and makes them Parcelable. Nullable
 * ints travel as a presence flag followed by the value, so writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys n_peaks and axis_coefs onto nPeaks and axisCoefs through these
 * annotations.
 */
data class ExerciseParamResponse(val id: String? = null,
                                 val name: String? = null,
                                 val cooldown: Int? = null,
                                 @SerializedName("n_peaks")
                                 val nPeaks: Int? = null,
                                 @SerializedName("axis_coefs")
                                 val axisCoefs: IntArray? = null,
                                 val maleFactor: Double=0.0,
                                 val femaleFactor: Double=0.0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 1 flag is followed by the value, while 0 stands alone; cooldown 30 with no peak count
        // is written as 1, 30, 0.
        parcel.writeInt(cooldown?.let { 1 }?:0)
        cooldown?.let {
            parcel.writeInt(it)
        }
        parcel.writeInt(nPeaks?.let { 1 }?:0)
        nPeaks?.let {
            parcel.writeInt(it)
        }
        // A null array is written as length -1, and createIntArray turns that back into null.
        parcel.writeIntArray(axisCoefs)
        parcel.writeDouble(maleFactor)
        parcel.writeDouble(femaleFactor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseParamResponse> {
        override fun createFromParcel(parcel: Parcel): ExerciseParamResponse {
            // Arguments are read in constructor order, matching writeToParcel, since a shift would
            // misread every later field.
            return ExerciseParamResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.createIntArray(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ExerciseParamResponse?> {
            return arrayOfNulls(size)
        }
    }
}
