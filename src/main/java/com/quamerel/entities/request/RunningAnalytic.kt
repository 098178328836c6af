/*
 * Holds six float running metrics, serialized to JSON through Gson annotations and passed between
 * Android components as a Parcelable. writeToParcel writes the six floats in declaration order,
 * and CREATOR reads them back in that same order, so the two must stay aligned.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RunningAnalytic(
        val cadence: Float,
        val impact: Float,
        val braking: Float,
        @SerializedName("simetry") val symmetry: Float,
        @SerializedName("oscilation") val oscillation: Float,
        val average: Float) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunningAnalytic> = object : Parcelable.Creator<RunningAnalytic> {
            override fun createFromParcel(source: Parcel): RunningAnalytic {
                // Arguments are read by position, so reordering the constructor parameters or the
                // writes would silently swap values between fields.
                return RunningAnalytic(source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat())
            }

            override fun newArray(size: Int): Array<RunningAnalytic?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(cadence)
        writeFloat(impact)
        writeFloat(braking)
        writeFloat(symmetry)
        writeFloat(oscillation)
        writeFloat(average)
    }
}
