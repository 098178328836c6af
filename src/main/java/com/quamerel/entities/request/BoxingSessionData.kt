/*
 * Holds a profile's boxing session results with short Gson JSON names, and makes them Parcelable.
 * writeToParcel and the private parcel constructor must keep the same field order, because reading
 * back is purely positional. Nullable fields get an int presence flag first, and the reps list and
 * values map get their sizes first. CREATOR exposes Creator, which calls that constructor.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.boxing.SessionValues

data class BoxingSessionData(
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
    @SerializedName("totalPoints")
    var totalPoints: Int = 0,
    var difficulty: Int? = null,
    var valuation: Boolean? = null,
    var reps: List<RepsInfo>? = listOf(),
    @SerializedName("val")
    var values: HashMap<String, SessionValues>
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = absent).
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.run {
            // The size is read only after a nonzero flag, and each item is then read by
            // RepsInfo.CREATOR, matching the order of the write loop.
            val size = readInt()
            val arrayList = ArrayList<RepsInfo>(size)
            repeat(size) { arrayList.add(RepsInfo.CREATOR.createFromParcel(this)) }
            arrayList
        } else null,
        hashMapOf<String, SessionValues>().apply {
            // Values has no presence flag because it is never null: a count comes first, then that
            // many key and value pairs.
            repeat(parcel.readInt()) { put(parcel.readString()!!, SessionValues.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeInt(averageHeartRate)
        parcel.writeInt(averagePunch)
        parcel.writeInt(totalCalories)
        parcel.writeInt(totalPunches)
        parcel.writeInt(totalEnergy)
        parcel.writeInt(totalPoints)
        // A difficulty of 3 writes 1 then 3, while null writes only 0.
        difficulty?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        valuation?.let {
            parcel.writeInt(1)
            // True writes 1, 1; false writes 1, 0; null writes just 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        // The default empty list writes 1 then size 0, so it comes back empty, not null.
        reps?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(values.size)
        values.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BoxingSessionData> {
        override fun createFromParcel(parcel: Parcel): BoxingSessionData {
            return BoxingSessionData(parcel)
        }

        override fun newArray(size: Int): Array<BoxingSessionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxingSessionData> = Creator()
    }

}
