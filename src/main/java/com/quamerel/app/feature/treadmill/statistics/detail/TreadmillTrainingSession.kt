/*
 * Bundles a treadmill training detail with an optional training info so the pair can pass through
 * an Android Parcel. writeToParcel writes the detail, then an int presence flag, then the info
 * only when it exists. CREATOR reads the parts back in that same order, so both sides must change
 * together.
 */
package com.quamerel.app.feature.treadmill.statistics.detail

import android.os.Parcel
import android.os.Parcelable

data class TreadmillTrainingSession(
    val trainingDetail: TreadmillTrainingDetail,
    val trainingSession: TreadmillTrainingInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        trainingDetail.writeToParcel(dest, 0)
        // The flag tells the reader whether info follows: 1 when present, 0 when null.
        if (trainingSession != null) {
            dest.writeInt(1)
            trainingSession.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreadmillTrainingSession> =
            object : Parcelable.Creator<TreadmillTrainingSession> {

                override fun createFromParcel(source: Parcel): TreadmillTrainingSession =
                    TreadmillTrainingSession(
                        trainingDetail = TreadmillTrainingDetail.CREATOR.createFromParcel(source),
                        trainingSession = if (source.readInt() != 0) TreadmillTrainingInfo.CREATOR.createFromParcel(
                            source
                        ) else null
                    )

                override fun newArray(size: Int): Array<TreadmillTrainingSession?> =
                    arrayOfNulls(size)
            }
    }
}
