/*
 * Pairs an id with a rep count so the value can travel through an Android Parcel.
 */
package com.quamerel.entities.boxing

import android.os.Parcel
import android.os.Parcelable

data class RepsInfo(
    var id: String = "",
    var reps: Int = 0
) : Parcelable {
    /**
     * Writes id first and then reps, and createFromParcel reads them back in that same order, so
     * both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(reps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RepsInfo> {
        override fun createFromParcel(parcel: Parcel): RepsInfo {
            return RepsInfo(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<RepsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
