/*
 * Holds one session's numeric scores, counts, trainer and share fields, and a nested Rewards, and
 * moves them through an Android Parcel. A Parcel carries no field names, so the Parcel constructor
 * must read these eleven values in exactly the order writeToParcel writes them. CREATOR is the
 * object the platform calls to rebuild instances.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class DetailSession(
    val difficulty: Float  = 0F,
    val length: Int  = 0,
    val publishedInStrava: Boolean = false,
    val rewards: Rewards = Rewards(),
    val title: String? = "",
    val totalSessions: Int = 0,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    val trainingId: String? = "",
    val urlShareActivity: String? = "",
    val valuation: Float = 0F
): Parcelable {
    /**
     * Reads fields strictly in write order; swapping any two would shift every later value.
     * Rewards is read in place with no presence marker, which matches the write below that has
     * none.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt() != 0,
        Rewards.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(difficulty)
        parcel.writeInt(length)
        // Booleans travel as ints: true writes 1, and the constructor's readInt() != 0 turns that
        // back into true, as it would any nonzero value.
        parcel.writeInt(if (publishedInStrava) 1 else 0)
        // The nested object's bytes sit between length's flag and title, so they must be fully
        // consumed before title is read.
        rewards.writeToParcel(parcel, 0)
        parcel.writeString(title)
        parcel.writeInt(totalSessions)
        parcel.writeString(trainerName)
        parcel.writeString(trainerPhoto)
        parcel.writeString(trainingId)
        parcel.writeString(urlShareActivity)
        parcel.writeFloat(valuation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailSession> {
        override fun createFromParcel(parcel: Parcel): DetailSession {
            return DetailSession(parcel)
        }

        override fun newArray(size: Int): Array<DetailSession?> {
            return arrayOfNulls(size)
        }
    }
}
