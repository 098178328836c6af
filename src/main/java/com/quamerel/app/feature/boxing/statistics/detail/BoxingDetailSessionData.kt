/*
 * Carries a boxing session's summary figures, keyed session values and rep list between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step: fields
 * are written and read in the same order, and each nullable field is preceded by a 1/0 presence
 * flag. CREATOR rebuilds instances through that constructor.
 */
package com.quamerel.app.feature.boxing.statistics.detail

import android.os.Parcel
import android.os.Parcelable

import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.boxing.SessionValues
import com.quamerel.entities.response.DetailSession

data class BoxingDetailSessionData(
    var profile: String = "",
    var session: String = "",
    var averageHeartRate: Int = 0,
    var averagePunch: Int = 0,
    var totalCalories: Int = 0,
    var totalPunches: Int = 0,
    val totalPoints: Int = 0,
    var totalEnergy: Int = 0,
    var difficulty: Int? = null,
    var valuation: Boolean? = null,
    var detailSession: DetailSession = DetailSession(),
    var values: HashMap<String, SessionValues> = HashMap(),
    var reps: List<RepsInfo>? = emptyList()
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read. The two casts drop the nullable element types of the collections
     * built while reading.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readParcelable<DetailSession>(BoxingDetailSessionData::class.java.classLoader)!!,
        parcel.readInt().let { size ->
            HashMap<String?, SessionValues?>(size).apply {
                // Consumes one key string and one parcelable per counted entry, so a written size
                // of 2 reads two strings and two parcelables.
                repeat(size) {
                    put(parcel.readString(), parcel.readParcelable(BoxingDetailSessionData::class.java.classLoader))
                }
            }
        } as HashMap<String, SessionValues>,
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<RepsInfo?>(size).apply {
                // Runs only when the presence flag is nonzero, so a null reps list comes back as
                // null and not as an empty list.
                repeat(size) {
                    add(parcel.readParcelable(BoxingDetailSessionData::class.java.classLoader))
                }
            }
        } as List<RepsInfo> else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeInt(averageHeartRate)
        parcel.writeInt(averagePunch)
        parcel.writeInt(totalCalories)
        parcel.writeInt(totalPunches)
        parcel.writeInt(totalPoints)
        parcel.writeInt(totalEnergy)
        // Writes a presence flag, then the value only when it is set, so difficulty 3 writes 1,3
        // and a null difficulty writes only 0.
        parcel.writeInt(difficulty?.let { 1 } ?: 0)
        difficulty?.let { parcel.writeInt(it) }
        parcel.writeInt(valuation?.let { 1 } ?: 0)
        // Stores valuation as a flag followed by 1 or 0, so true writes 1,1, false writes 1,0 and
        // null writes only 0.
        valuation?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeParcelable(detailSession, flags)
        // The size goes before the entries so the reader knows how many key/value pairs to
        // consume.
        parcel.writeInt(values.size)
        values.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeParcelable(value, flags)
        }
        parcel.writeInt(reps?.let { 1 } ?: 0)
        reps?.let { parcel.writeInt(it.size) }
        reps?.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an all-null array
     * of the requested length.
     */
    companion object CREATOR : Parcelable.Creator<BoxingDetailSessionData> {
        override fun createFromParcel(parcel: Parcel): BoxingDetailSessionData {
            return BoxingDetailSessionData(parcel)
        }

        override fun newArray(size: Int): Array<BoxingDetailSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
