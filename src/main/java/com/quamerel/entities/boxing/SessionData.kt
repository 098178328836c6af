/*
 * Carries a summary for one profile and session: five integer totals, two optional fields and a
 * map of SessionValues by key. Gson maps the short JSON names through SerializedName, while the
 * Parcelable code lets Android pass the object between components. writeToParcel and
 * createFromParcel must keep the same field order, and each map value is written and read by
 * SessionValues itself, so a change on one side needs the matching change on the other.
 */
package com.quamerel.entities.boxing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionData(
    var profile: String,
    var session: String,
    @SerializedName("aH")
    var averageHeartRate: Int = 0,
    @SerializedName("aP")
    var averagePunch: Int = 0,
    @SerializedName("tK")
    var totalCalories: Int = 0,
    @SerializedName("tP")
    var totalPunches: Int = 0,
    @SerializedName("te")
    var totalEnergy: Int = 0,
    var difficulty: Int? = null,
    var valuation: Boolean? = null,
    @SerializedName("val")
    var values: HashMap<String, SessionValues>,
) : Parcelable {
    /**
     * Zero because no written field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeInt(averageHeartRate)
        parcel.writeInt(averagePunch)
        parcel.writeInt(totalCalories)
        parcel.writeInt(totalPunches)
        parcel.writeInt(totalEnergy)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (difficulty != null) {
            parcel.writeInt(1)
            parcel.writeInt(difficulty!!)
        } else {
            parcel.writeInt(0)
        }
        if (valuation != null) {
            parcel.writeInt(1)
            // The boolean travels as an int, so a false valuation is written as the flag 1
            // followed by 0, and a true one as 1 followed by 1.
            parcel.writeInt(if (valuation!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // The count goes first so the reader knows how many key and value pairs to read; HashMap
        // order is not fixed, but the reader rebuilds a map, so order does not matter.
        parcel.writeInt(values.size)
        for (entry in values.entries) {
            parcel.writeString(entry.key)
            entry.value.writeToParcel(parcel, 0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android needs in order to find
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SessionData> =
            object : Parcelable.Creator<SessionData> {
                override fun createFromParcel(parcel: Parcel): SessionData {
                    return SessionData(
                        profile = parcel.readString()!!,
                        session = parcel.readString()!!,
                        averageHeartRate = parcel.readInt(),
                        averagePunch = parcel.readInt(),
                        totalCalories = parcel.readInt(),
                        totalPunches = parcel.readInt(),
                        totalEnergy = parcel.readInt(),
                        difficulty = if (parcel.readInt() != 0) parcel.readInt() else null,
                        valuation = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        values = run {
                            val size = parcel.readInt()
                            val map = HashMap<String, SessionValues>(size)
                            repeat(size) {
                                val key = parcel.readString()!!
                                val value = SessionValues.CREATOR.createFromParcel(parcel)
                                map[key] = value
                            }
                            map
                        }
                    )
                }

                override fun newArray(i: Int): Array<SessionData?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
