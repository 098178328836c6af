/*
 * Carries one play-log entry of ids, mode, timestamp text, play duration and agent string, and
 * moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree on
 * field order, because the values carry no tags.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class PlayLogItemRequest(
    val trackId: Int,
    val releaseId: Int,
    val formatId: Int,
    val playMode: String,
    val dateTimePlayed: String,
    val totalTimePlayed: Int,
    val userAgent: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlayLogItemRequest> {
        /**
         * Reads four ints and three strings in exactly the order writeToParcel wrote them; each !!
         * throws if a string slot comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PlayLogItemRequest {
            return PlayLogItemRequest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlayLogItemRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the layout that createFromParcel expects, so reordering here without changing
     * it there misreads fields silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trackId)
        parcel.writeInt(releaseId)
        parcel.writeInt(formatId)
        parcel.writeString(playMode)
        parcel.writeString(dateTimePlayed)
        parcel.writeInt(totalTimePlayed)
        parcel.writeString(userAgent)
    }
}
