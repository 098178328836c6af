/*
 * Holds four integer readings for one entry of a session's values map, with short Gson keys. The
 * parcel order is energy, points, heartRate, calories, and it is read back in that same order;
 * naming the companion CREATOR gives the static field Android looks up.
 */
package com.quamerel.entities.boxing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionValues(
    @SerializedName("e")
    var energy: Int,
    @SerializedName("points")
    var points: Int,
    @SerializedName("h")
    var heartRate: Int,
    @SerializedName("k")
    var calories: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(energy)
        dest.writeInt(points)
        dest.writeInt(heartRate)
        dest.writeInt(calories)
    }

    companion object CREATOR : Parcelable.Creator<SessionValues> {
        override fun createFromParcel(parcel: Parcel): SessionValues {
            return SessionValues(
                energy = parcel.readInt(),
                points = parcel.readInt(),
                heartRate = parcel.readInt(),
                calories = parcel.readInt()
            )
        }

        /**
         * Android uses this to allocate arrays of this type; every slot starts null.
         */
        override fun newArray(size: Int): Array<SessionValues?> {
            return arrayOfNulls(size)
        }
    }
}
