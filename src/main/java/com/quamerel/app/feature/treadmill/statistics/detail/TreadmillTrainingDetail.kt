/*
 * Holds the summary of one treadmill training and implements Parcelable by hand so it can be
 * passed between Android components; writeToParcel flattens the fields one at a time, and
 * CREATOR.createFromParcel reads them back in exactly the same order.
 */
package com.quamerel.app.feature.treadmill.statistics.detail

import android.os.Parcel
import android.os.Parcelable

import com.quamerel.entities.response.Rewards

data class TreadmillTrainingDetail(
    val difficulty: Float,
    val length: Int,
    val publishedInStrava: Boolean,
    val rewards: Rewards?,
    val title: String,
    val totalSessions: Int,
    val trainerName: String? = "",
    val trainerPhoto: String? = "",
    val trainingId: String? = "",
    val urlShareActivity: String? = "",
    val valuation: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(difficulty)
        parcel.writeInt(length)
        // The Parcel has no boolean slot here, so the flag is stored as 1 or 0, and
        // createFromParcel rebuilds it with "!= 0".
        parcel.writeInt(if (publishedInStrava) 1 else 0)
        // rewards may be null; readParcelable on the other side is given this class's class loader
        // to resolve the Rewards type.
        parcel.writeParcelable(rewards, flags)
        parcel.writeString(title)
        parcel.writeInt(totalSessions)
        parcel.writeString(trainerName)
        parcel.writeString(trainerPhoto)
        parcel.writeString(trainingId)
        parcel.writeString(urlShareActivity)
        parcel.writeFloat(valuation)
    }

    companion object CREATOR : Parcelable.Creator<TreadmillTrainingDetail> {
        override fun createFromParcel(parcel: Parcel): TreadmillTrainingDetail {
            // The arguments are positional and follow the write order; title is declared non-null,
            // so a parcel written by writeToParcel always satisfies the "!!".
            return TreadmillTrainingDetail(
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(TreadmillTrainingDetail::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TreadmillTrainingDetail?> {
            return arrayOfNulls(size)
        }
    }
}
