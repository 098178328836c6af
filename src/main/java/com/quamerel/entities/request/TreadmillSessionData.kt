/*
 * Holds one treadmill session's identifiers, summary totals and averages, a nested analytics
 * object and a keyed map of TreadmillSessionValues, with Gson names for the JSON keys. It also
 * implements Parcelable by hand. writeToParcel writes every field in a fixed sequence, and
 * CREATOR.createFromParcel reads the fields back in exactly that sequence, so the two methods must
 * always be changed together.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: totalCalories is sent as totalKcal,
 * avgHeartRate as avgPulses and avgRhythm as avgPace. values has no default, so every caller must
 * supply the map.
 */
data class TreadmillSessionData(
    var profile: String,
    var session: String,
    var id: String? = "",
    var difficulty: Int = 0,
    var valuation: Boolean = false,

    @SerializedName("avgPower")
    var avgPower: Double = 0.0,

    @SerializedName("avgSpeed")
    var avgSpeed: Double = 0.0,

    @SerializedName("totalKcal")
    var totalCalories: Int = 0,

    @SerializedName("avgPulses")
    var avgHeartRate: Int = 0,

    @SerializedName("totalDistance")
    var totalDistance: Double = 0.0,

    @SerializedName("totalEnergy")
    var totalEnergy: Int = 0,

    @SerializedName("avgPace")
    var avgRhythm: Double = 0.0,

    @SerializedName("totalSteps")
    var totalSteps: Int = 0,

    @SerializedName("runAnalytics")
    var runAnalytics: RunningAnalyticsRequest = RunningAnalyticsRequest(),

    @SerializedName("val")
    var values: HashMap<String, TreadmillSessionValues>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreadmillSessionData> = object : Parcelable.Creator<TreadmillSessionData> {
            override fun createFromParcel(parcel: Parcel): TreadmillSessionData {
                // profile and session are non-null String properties, so writeString always stored
                // a value and the non-null assertion holds for parcels produced by writeToParcel.
                val profile = parcel.readString()!! // Non-null since written with writeString
                val session = parcel.readString()!! // Non-null since written with writeString
                // A null id written by writeString reads back as null, which the nullable property
                // accepts.
                val id = parcel.readString() // Could be null
                val difficulty = parcel.readInt()
                // The flag was written as 1 or 0, and any nonzero int reads as true.
                val valuation = parcel.readInt() != 0

                val avgPower = parcel.readDouble()
                val avgSpeed = parcel.readDouble()
                val totalCalories = parcel.readInt()
                val avgHeartRate = parcel.readInt()
                val totalDistance = parcel.readDouble()
                val totalEnergy = parcel.readInt()
                val avgRhythm = parcel.readDouble()
                val totalSteps = parcel.readInt()

                // The nested object reads its own fields from the current parcel position, so this
                // call must come after totalSteps and before the map, just as in writeToParcel.
                val runAnalytics = RunningAnalyticsRequest.CREATOR.createFromParcel(parcel)

                // Read the HashMap
                val valuesMap = HashMap<String, TreadmillSessionValues>()
                // The size prefix gives the number of key-value pairs that follow, and zero yields
                // an empty map.
                val mapSize = parcel.readInt()
                repeat(mapSize) {
                    val key = parcel.readString()!!
                    val value = TreadmillSessionValues.CREATOR.createFromParcel(parcel)
                    valuesMap[key] = value
                }

                // The arguments are positional and follow the constructor order, so reordering the
                // constructor parameters requires the same change here.
                return TreadmillSessionData(
                    profile, session, id, difficulty, valuation,
                    avgPower, avgSpeed, totalCalories, avgHeartRate,
                    totalDistance, totalEnergy, avgRhythm, totalSteps,
                    runAnalytics, valuesMap
                )
            }

            override fun newArray(size: Int): Array<TreadmillSessionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeString(id)
        parcel.writeInt(difficulty)
        parcel.writeInt(if (valuation) 1 else 0)

        parcel.writeDouble(avgPower)
        parcel.writeDouble(avgSpeed)
        parcel.writeInt(totalCalories)
        parcel.writeInt(avgHeartRate)
        parcel.writeDouble(totalDistance)
        parcel.writeInt(totalEnergy)
        parcel.writeDouble(avgRhythm)
        parcel.writeInt(totalSteps)

        runAnalytics.writeToParcel(parcel, 0)

        // Write the HashMap
        parcel.writeInt(values.size)
        // HashMap iteration order is unspecified, but each value is written right after its key,
        // so the reader rebuilds the same entries whatever the order.
        values.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
    }
}
