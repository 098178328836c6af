/*
 * Holds one bike session's summary figures and a map of BikeSessionValues entries. Gson serializes
 * them under the short JSON keys given by SerializedName, and Android passes the object between
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable difficulty and valuation are each preceded by a 0/1 presence
 * flag. The map is written as its size followed by key/value pairs, with each value written by
 * BikeSessionValues itself.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BikeSessionData(

    var profile: String,

    var session: String,

    @SerializedName("aP")
    var averagePot : Int = 0,

    @SerializedName("aW")
    var averagePower : Int = 0,

    @SerializedName("aC")
    var averageCadence : Int = 0,

    @SerializedName("aS")
    var averageSpeed : Double = 0.0,

    @SerializedName("tK")
    var totalCalories : Int = 0,

    @SerializedName("aH")
    var averageHeartRate : Int = 0,

    @SerializedName("tD")
    var totalDistance : Double = 0.0,

    @SerializedName("te")
    var totalEnergy : Int = 0,

    @SerializedName("aR")
    var averageResistance : Int = 0,


    var difficulty: Int? = null,

    var valuation: Boolean? = null,

    @SerializedName("val")
    var values: HashMap<String, BikeSessionValues>,
) :
    Parcelable {
    /**
     * Any change to field order or types here must be mirrored in writeToParcel, or every later
     * field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt().let { count ->
            HashMap<String, BikeSessionValues>(count).apply {
                // The loop runs count times, so a count of 0 yields an empty map; a repeated key
                // in the parcel would overwrite the earlier entry.
                var size: Int = count
                while (size != 0) {
                    put(parcel.readString()!!, BikeSessionValues.createFromParcel(parcel))
                    size--
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeInt(averagePot)
        parcel.writeInt(averagePower)
        parcel.writeInt(averageCadence)
        parcel.writeDouble(averageSpeed)
        parcel.writeInt(totalCalories)
        parcel.writeInt(averageHeartRate)
        parcel.writeDouble(totalDistance)
        parcel.writeInt(totalEnergy)
        parcel.writeInt(averageResistance)
        // With difficulty 3 this writes 1 then 3; with null it writes only 0, matching the
        // flag-then-value read in the constructor.
        difficulty?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        valuation?.let {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes 1 and is read back as readInt() !=
            // 0.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The size is written first so the constructor knows how many key/value pairs to read.
        parcel.writeInt(values.size)
        values.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BikeSessionData> {
        override fun createFromParcel(parcel: Parcel): BikeSessionData {
            return BikeSessionData(parcel)
        }

        override fun newArray(size: Int): Array<BikeSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
