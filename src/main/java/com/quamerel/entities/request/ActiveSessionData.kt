/*
 * Holds one training session's results as a payload that Gson maps to JSON keys through
 * @SerializedName and that Android can move between components as a Parcelable. writeToParcel
 * flattens the fields into the parcel in a fixed order, and Creator.createFromParcel reads them
 * back in exactly that order. Nested ActiveSessionValues and RepsInfo items are written and read
 * inline by their own parcel methods. Any change to one side's order must be mirrored on the
 * other.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quamerel.entities.boxing.RepsInfo

data class ActiveSessionData (
    var profile: String,
    var session: String,
    var id: String? = "",
    var trainingId: String = "",
    var difficulty: Int = 0,
    var valuation: Boolean = false,
    @SerializedName("avgPulses") var avgHeartRate: Int = 0,
    @SerializedName("totalKcal") var totalCalories: Int = 0,
    @SerializedName("totalPoints") var totalPoints: Int = 0,
    @SerializedName("val") var values: HashMap<String, ActiveSessionValues>,
    var reps: List<RepsInfo>? = emptyList()

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeString(id)
        parcel.writeString(trainingId)
        parcel.writeInt(difficulty)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0; the reader
        // treats any nonzero value as true.
        parcel.writeInt(if (valuation) 1 else 0)
        parcel.writeInt(avgHeartRate)
        parcel.writeInt(totalCalories)
        parcel.writeInt(totalPoints)
        // The entry count goes first so the reader knows how many key-and-value groups follow;
        // each value's ints come right after its key.
        parcel.writeInt(values.size)
        for ((key, value) in values) {
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
        // A leading flag keeps a null list apart from an empty one: null writes just 0, while an
        // empty list writes 1 then 0.
        if (reps != null) {
            parcel.writeInt(1)
            parcel.writeInt(reps!!.size)
            for (rep in reps!!) {
                rep.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ActiveSessionData> {
        override fun createFromParcel(parcel: Parcel): ActiveSessionData {
            // The non-null assertions throw if a string field comes back as null.
            val profile = parcel.readString()!!
            val session = parcel.readString()!!
            val id = parcel.readString()
            val trainingId = parcel.readString()!!
            val difficulty = parcel.readInt()
            val valuation = (parcel.readInt() != 0)
            val avgHeartRate = parcel.readInt()
            val totalCalories = parcel.readInt()
            val totalPoints = parcel.readInt()
            val valuesSize = parcel.readInt()
            val values = HashMap<String, ActiveSessionValues>(valuesSize)
            // This runs valuesSize times: a count of 3 reads three pairs, and 0 reads none.
            for (i in valuesSize downTo 1) {
                val key = parcel.readString()!!
                val value = ActiveSessionValues.CREATOR.createFromParcel(parcel)
                values[key] = value
            }
            // The second readInt runs only when the flag is nonzero, and it consumes the size
            // written after the flag.
            val repsInfoList: MutableList<RepsInfo>? =
                if (parcel.readInt() == 0) null
                else MutableList(parcel.readInt()) {
                    RepsInfo.CREATOR.createFromParcel(parcel)
                }
            return ActiveSessionData(
                profile, session, id, trainingId, difficulty, valuation,
                avgHeartRate, totalCalories, totalPoints, values, repsInfoList
            )
        }

        override fun newArray(size: Int): Array<ActiveSessionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
