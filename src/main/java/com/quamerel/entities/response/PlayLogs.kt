/*
 * Parcels an optional count and keeps null apart from zero by writing a presence int before the
 * value.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class PlayLogs(
    val count: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlayLogs> {
        override fun createFromParcel(parcel: Parcel): PlayLogs {
            // A null count is stored as [0] and a count of 0 as [1, 0]; the second int is read
            // only when the flag is non-zero.
            return PlayLogs(
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<PlayLogs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the value when present
        count?.let {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } ?: parcel.writeInt(0)
    }
}
