/*
 * Holds the calories, pulsations and points for one entry in ActiveSessionData's values map, with
 * Gson key names. It parcels as three ints, and ActiveSessionData writes and reads it inline after
 * each map key.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActiveSessionValues(
    @SerializedName("calories") var calories: Int,
    @SerializedName("pulsations") var pulsations: Int,
    @SerializedName("points") var totalPoints: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes go calories, pulsations, then points, the same order that createFromParcel reads
     * them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(calories)
        parcel.writeInt(pulsations)
        parcel.writeInt(totalPoints)
    }

    class Creator : Parcelable.Creator<ActiveSessionValues> {
        override fun createFromParcel(parcel: Parcel): ActiveSessionValues {
            val calories = parcel.readInt()
            val pulsations = parcel.readInt()
            val totalPoints = parcel.readInt()
            return ActiveSessionValues(calories, pulsations, totalPoints)
        }

        override fun newArray(size: Int): Array<ActiveSessionValues?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
