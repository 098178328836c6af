/*
 * Wraps an optional list of play-log entries so it can be parcelled. Null and empty lists stay
 * distinct: a leading int marks presence, then the size, then each entry written by
 * PlayLogItemRequest's own writer and read back by its CREATOR in the same order.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class PlayLogRequest(
    val playLogItem: List<PlayLogItemRequest>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlayLogRequest> {
        override fun createFromParcel(parcel: Parcel): PlayLogRequest {
            val playLogItem: List<PlayLogItemRequest>?
            // A non-zero flag means the list is present, followed by its size and items
            if (parcel.readInt() != 0) {
                playLogItem = arrayListOf<PlayLogItemRequest>().also {
                    // The size is counted down to zero, so a size of 0 gives an empty list rather
                    // than null.
                    var size = parcel.readInt()
                    while (size != 0) {
                        // Each call uses up exactly one entry's seven values, which leaves the
                        // parcel at the start of the next entry.
                        it.add(PlayLogItemRequest.createFromParcel(parcel))
                        size--
                    }
                }
            } else playLogItem = null
            return PlayLogRequest(
                playLogItem
            )
        }

        override fun newArray(size: Int): Array<PlayLogRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size and each item
        playLogItem?.let {
            parcel.writeInt(1)
            // For example, a list of two entries writes 1, then 2, then the first entry's fields,
            // then the second's.
            with(playLogItem) {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } ?: parcel.writeInt(0)
    }
}
