/*
 * Holds a profile as a Parcelable data class whose nullable text fields default to empty strings
 * and numbers to zero. `toUser` maps it onto a `User` for code that works with that type.
 */
package com.quamerel.entities.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class Profile(
    val city: String? = "",

    var age: Int = 0,

    val dateBirth: Date = Date(),

    val gender: String? = "",

    val heartRateId: String? = "",

    val heartRateName: String? = "",

    val height: Int = 0,

    val id: String? = "",

    val name: String? = "",

    val photo: String? = "",

    val restingBeatsPerMinute: Int = 0,

    val rewards: Rewards? = Rewards(),

    val thumbnailPhoto: String? = "",

    var totalSessions: Int = 0,

    val weight: Int = 0
): Parcelable {

    fun isMale(): Boolean {
        // "H" matches in either case but "m" only in lower case, and a null gender gives false.
        return gender.equals("H", ignoreCase = true) || gender.equals("m", ignoreCase = false)
    }

    fun toUser(): User {
        // Null strings become empty except `photo`, the birth date becomes its `Date.toString()`
        // text, and the other numeric arguments are zero.
        return User(
            age,
            dateBirth.toString(),
            city ?: "",
            gender ?: "",
            photo,
            id ?: "",
            name ?: "",
            0,
            0.0,
            0.0,
            0.0,
            0,
            0,
            UserType.TYPE_REAL
        )
    }
}
