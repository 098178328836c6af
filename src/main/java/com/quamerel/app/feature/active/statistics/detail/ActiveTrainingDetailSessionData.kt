/*
 * Holds the detail of one active training session for the statistics detail screen and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * exactly the same field order and encoding, because reading is purely positional: a field added
 * to one side but not the other shifts every later value. The nullable reps list is framed by a
 * presence flag and a size, and the values map by an entry count followed by key-value pairs. The
 * SerializedName annotations rename fields for Gson only and do not affect parceling.
 */
package com.quamerel.app.feature.active.statistics.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.ActiveSessionValues
import com.quamerel.entities.response.DetailSession
import java.util.HashMap

data class ActiveTrainingDetailSessionData(
    val profile: String,
    val session: String,
    var trainingId: String = "",
    val difficulty: Int = 0,
    val valuation: Boolean = false,
    var detailSession: DetailSession = DetailSession(),
    var reps: List<RepsInfo>? = listOf(),
    @SerializedName("avgPulses") var avgHeartRate: Int = 0,
    @SerializedName("totalKcal") var totalCalories: Int = 0,
    @SerializedName("totalPoints") var totalPoints: Int = 0,
    @SerializedName("val") var values: HashMap<String, ActiveSessionValues>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable<DetailSession>(ActiveTrainingDetailSessionData::class.java.classLoader)!!,
        // A non-zero flag means the reps list was written, followed by its size and items
        if (parcel.readInt() != 0) {
            arrayListOf<RepsInfo>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    // Entries that read back as null are dropped, so the list can end up shorter
                    // than the size that was written.
                    parcel.readParcelable<RepsInfo>(ActiveTrainingDetailSessionData::class.java.classLoader)?.let {
                        add(
                            it
                        )
                    }
                }
            }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        HashMap<String, ActiveSessionValues>().apply {
            // The count written first sets how many key-value pairs are read, so a count of 0
            // gives an empty map.
            repeat(parcel.readInt()) {
                put(
                    key = parcel.readString()!!,
                    value = parcel.readParcelable<ActiveSessionValues>(
                        ActiveTrainingDetailSessionData::class.java.classLoader
                    )!!
                )
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeString(trainingId)
        parcel.writeInt(difficulty)
        // Stored as 1 or 0, and the constructor reads any non-zero value back as true.
        parcel.writeInt(if (valuation) 1 else 0)
        parcel.writeParcelable(detailSession, flags)
        // A non-null but empty list writes flag 1 and then size 0, so it reads back as an empty
        // list rather than as null.
        reps?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { repsInfo ->
                parcel.writeParcelable(
                    repsInfo, flags
                )
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(avgHeartRate)
        parcel.writeInt(totalCalories)
        parcel.writeInt(totalPoints)
        parcel.writeInt(values.size)
        values.forEach {
            parcel.writeString(it.key)
            parcel.writeParcelable(it.value, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework finds this object through the CREATOR name when it rebuilds
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveTrainingDetailSessionData> {
        override fun createFromParcel(parcel: Parcel): ActiveTrainingDetailSessionData {
            return ActiveTrainingDetailSessionData(parcel)
        }

        override fun newArray(size: Int): Array<ActiveTrainingDetailSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
