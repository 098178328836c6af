package com.quamerel.app.feature.treadmill.statistics.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.request.TreadmillSessionValues
import com.quamerel.entities.response.DetailSession
import com.quamerel.entities.response.RunningAnalyticsResponse
import com.quamerel.entities.response.TreadmillSessionResponseData

import java.util.HashMap

data class TreadmillTrainingInfo(
    val type: String,
    val trainingId: String? = "",
    val profile: String,
    val session: String,
    val avgPower: Double,
    val avgSpeed: Double,
    val avgHeartRate: Int,
    val totalKcal: Int,
    val totalSteps: Int,
    val totalDistance: Double,
    val totalEnergy: Int,
    val avgPace: Double,
    val difficulty: Int? = null,
    val valuation: Boolean,
    @SerializedName("runAnalytics") val runningAnalytics: RunningAnalytic?,
    @SerializedName("val") val values: HashMap<String, TreadmillSessionValues>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(trainingId)
        parcel.writeString(profile)
        parcel.writeString(session)
        parcel.writeDouble(avgPower)
        parcel.writeDouble(avgSpeed)
        parcel.writeInt(avgHeartRate)
        parcel.writeInt(totalKcal)
        parcel.writeInt(totalSteps)
        parcel.writeDouble(totalDistance)
        parcel.writeInt(totalEnergy)
        parcel.writeDouble(avgPace)
        // Nullable difficulty is written as a presence flag and then the value. For example,
        // difficulty 3 becomes the ints 1, 3, and null becomes a single 0, which createFromParcel
        // tests before reading.
        difficulty?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run { parcel.writeInt(0) }
        parcel.writeInt(if (valuation) 1 else 0)
        runningAnalytics?.let {
            parcel.writeInt(1)
            // The analytics are written inline through their own writeToParcel rather than
            // writeParcelable, so no class name is stored, and the reader must call
            // RunningAnalytic.CREATOR directly after checking the flag.
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        // The size goes first so the reader knows how many key/value pairs follow. Pairs are
        // written in the HashMap's iteration order, which is not guaranteed, but the keys stay
        // unique.
        parcel.writeInt(values.size)
        values.forEach { value ->
            parcel.writeString(value.key)
            parcel.writeParcelable(value.value, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TreadmillTrainingInfo> {
        override fun createFromParcel(parcel: Parcel): TreadmillTrainingInfo {
            // type, profile and session are non-null when written, so the "!!" reads hold for
            // parcels produced by writeToParcel.
            val type = parcel.readString()!!
            val trainingId = parcel.readString()
            val profile = parcel.readString()!!
            val session = parcel.readString()!!
            val avgPower = parcel.readDouble()
            val avgSpeed = parcel.readDouble()
            val avgHeartRate = parcel.readInt()
            val totalKcal = parcel.readInt()
            val totalSteps = parcel.readInt()
            val totalDistance = parcel.readDouble()
            val totalEnergy = parcel.readInt()
            val avgPace = parcel.readDouble()
            val difficulty = if (parcel.readInt() != 0) parcel.readInt() else null
            val valuation = parcel.readInt() != 0
            val runningAnalytics = if (parcel.readInt() != 0) RunningAnalytic.CREATOR.createFromParcel(parcel) else null
            // The count sets the map's starting capacity and then counts down the loop. A count of
            // 2 reads two key/value pairs; a count of 0 skips the loop and leaves the map empty.
            var itemsCount = parcel.readInt()
            val values = HashMap<String, TreadmillSessionValues>(itemsCount)
            while (itemsCount != 0) {
                values[parcel.readString()!!] =
                    parcel.readParcelable(TreadmillTrainingInfo::class.java.classLoader)
                itemsCount -= 1
            }

            return TreadmillTrainingInfo(
                type, trainingId, profile, session,
                avgPower, avgSpeed, avgHeartRate, totalKcal,
                totalSteps, totalDistance, totalEnergy, avgPace,
                difficulty, valuation, runningAnalytics, values
            )
        }

        override fun newArray(size: Int): Array<TreadmillTrainingInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Null title, trainerName, trainerPhoto and trainingId become empty strings, while
 * urlShareActivity is passed through as it is.
 */
fun DetailSession.toDomain(): TreadmillTrainingDetail {
    return TreadmillTrainingDetail(
        difficulty = difficulty,
        length = length,
        publishedInStrava = publishedInStrava,
        rewards = rewards,
        title = title ?: "",
        totalSessions = totalSessions,
        trainerName = trainerName ?: "",
        trainerPhoto = trainerPhoto ?: "",
        trainingId = trainingId ?: "",
        urlShareActivity = urlShareActivity,
        valuation = valuation
    )
}

/**
 * The request uses other field names: totalCalories feeds totalKcal and avgRhythm feeds avgPace. A
 * null id becomes an empty string.
 */
fun TreadmillSessionData.toDomain(): TreadmillTrainingInfo {
    return TreadmillTrainingInfo(
        "",
        trainingId = id ?: "",
        profile = profile,
        session = session,
        avgPower = avgPower,
        avgSpeed = avgSpeed,
        avgHeartRate = avgHeartRate,
        totalKcal = totalCalories,
        totalSteps = totalSteps,
        totalDistance = totalDistance,
        totalEnergy = totalEnergy,
        avgPace = avgRhythm,
        difficulty = difficulty,
        valuation = valuation,
        runningAnalytics = this.runAnalytics.toRunningAnalytic(),
        values = values
    )
}

/**
 * The response uses a different field name: avgPulses feeds avgHeartRate. Because of the safe
 * call, missing analytics stay null here instead of becoming zeros.
 */
fun TreadmillSessionResponseData.toDomain(): TreadmillTrainingInfo {
    return TreadmillTrainingInfo(
        "",
        trainingId = id ?: "",
        profile = profile,
        session = session,
        avgPower = avgPower,
        avgSpeed = avgSpeed,
        avgHeartRate = avgPulses,
        totalKcal = totalKcal,
        totalSteps = totalSteps,
        totalDistance = totalDistance,
        totalEnergy = totalEnergy,
        avgPace = avgPace,
        difficulty = difficulty,
        valuation = valuation,
        runningAnalytics = runningAnalyticsResponse?.mapToDomain(),
        values = values
    )
}

/**
 * Both the receiver and each of its fields may be null, and every missing value falls back to 0F,
 * so a null receiver yields a RunningAnalytic with all six values zero. The response's oscillation
 * feeds bouncing.
 */
fun RunningAnalyticsResponse?.mapToDomain() =
    RunningAnalytic(
        cadence = this?.cadence ?: 0F,
        impact = this?.impact ?: 0F,
        braking = this?.braking ?: 0F,
        symmetry = this?.symmetry ?: 0F,
        bouncing = this?.oscillation ?: 0F,
        average = this?.average ?: 0F
    )
