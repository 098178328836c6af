/*
 * Holds three integer session readings (energy, heart rate and calories) mapped to single-letter
 * JSON keys through Gson. It is passed between Android components as a Parcelable whose write and
 * read order must match.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SessionValues(
        @SerializedName("e") var energy: Int,
        @SerializedName("h") var heartRate: Int,
        @SerializedName("k") var calories: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionValues> = object : Parcelable.Creator<SessionValues> {
            override fun createFromParcel(source: Parcel): SessionValues {
                // Reads energy, heartRate and calories in the same order that writeToParcel writes
                // them.
                return SessionValues(source.readInt(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<SessionValues?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(energy)
        writeInt(heartRate)
        writeInt(calories)
    }
}
