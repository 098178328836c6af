/*
 * Carries the same six running metrics as nullable floats that default to 0f, with Gson names for
 * JSON and a Parcelable form for passing between Android components. Each field is written as an
 * int presence flag, 1 or 0, followed by the float only when it is present. CREATOR reads the flag
 * and then the value, in the same field order. The bouncing field is serialized under the key
 * oscilation.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RunningAnalyticsRequest(
        val cadence: Float? = 0f,
        val impact: Float? = 0f,
        val braking: Float? = 0f,
        @SerializedName("simetry") val symmetry: Float? = 0f,
        @SerializedName("oscilation") val bouncing: Float? = 0f,
        val average: Float? = 0f) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunningAnalyticsRequest> = object : Parcelable.Creator<RunningAnalyticsRequest> {
            override fun createFromParcel(source: Parcel): RunningAnalyticsRequest {
                // A flag of 0 yields null rather than the 0f default, so a null field round-trips
                // as null.
                return RunningAnalyticsRequest(
                        if (source.readInt() != 0) source.readFloat() else null,
                        if (source.readInt() != 0) source.readFloat() else null,
                        if (source.readInt() != 0) source.readFloat() else null,
                        if (source.readInt() != 0) source.readFloat() else null,
                        if (source.readInt() != 0) source.readFloat() else null,
                        if (source.readInt() != 0) source.readFloat() else null) }
            override fun newArray(size: Int): Array<RunningAnalyticsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, a cadence of 172.5 writes 1 and then 172.5, while a null cadence writes
        // only 0, so the reader must not consume a float for it.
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
        if (bouncing != null) {
            writeInt(1)
            writeFloat(bouncing)
        } else {
            writeInt(0)
        }
        if (average != null) {
            writeInt(1)
            writeFloat(average)
        } else {
            writeInt(0)
        }
    }
}
