/*
 * Carries whether a session is live or a rebroadcast, its start timing and its duration, and can
 * be passed between Android components as a Serializable or a Parcelable. writeToParcel and
 * createFromParcel must handle the six fields in the same order. Booleans travel as ints of 1 or
 * 0, and the nullable date travels as a serialized object.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

data class LiveSessionInfo(
    var isLiveSession: Boolean = false,
    var isReemision: Boolean = false,
    var timeToStart: Int = 0,
    var sessionStartDate: Date? = null,
    var alreadyStartClass: Boolean = false,
    var duration: Int = 0
) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveSessionInfo> =
            object : Parcelable.Creator<LiveSessionInfo> {
                override fun createFromParcel(source: Parcel)
                        : LiveSessionInfo = LiveSessionInfo(
                    (source.readInt() != 0 && true),
                    (source.readInt() != 0 && true),
                    source.readInt(),
                    source.readSerializable() as Date?,
                    (source.readInt() != 0 && true),
                    source.readInt())

                override fun newArray(size: Int): Array<LiveSessionInfo?> = arrayOfNulls(size)
            }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLiveSession) 1 else 0)
        parcel.writeInt(if (isReemision) 1 else 0)
        parcel.writeInt(timeToStart)
        // A null date is allowed here and comes back as null through the Date? cast.
        parcel.writeSerializable(sessionStartDate)
        parcel.writeInt(if (alreadyStartClass) 1 else 0)
        parcel.writeInt(duration)

    }


}
