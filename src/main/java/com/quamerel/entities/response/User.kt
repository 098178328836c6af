/*
 * Carries a user profile plus per-session workout metrics between Android components through
 * Parcel or Java serialization, and converts it to a UserFirebase record. writeToParcel and
 * CREATOR must handle the fields in the same order and with the same types. The @Transient metrics
 * are skipped by Java serialization but still travel in the Parcel.
 */
package com.quamerel.entities.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.Transient

@SuppressLint("ParcelCreator")
data class User(
    val age: Int = 0,
    val birthday: String = "",
    val city: String = " ",
    val gender: String = "",
    val photoUrl: String? = "",
    val userId: String = "",
    val userName: String = "",
    @Transient var energy: Int = 0,
    @Transient var distance: Double = 0.0,
    @Transient var cadence: Double = 0.0,
    @Transient var power: Double = 0.0,
    @Transient var resistance: Int = 0,
    @Transient var calories: Int = 0,
    @Transient var type: UserType = UserType.TYPE_OTHER,
    @Transient var speed: Double = 0.0
) : Parcelable, Serializable{

  override fun toString(): String {
    return "com.quamerel.entities.response.User(userName=$userName, userId=$userId, energy=$energy, type=$type )"
  }

  /**
   * The birthday argument is copied, not this object's birthday, and a null photoUrl becomes an
   * empty string.
   */
  fun toFirebaseUser(totalSessions: Long, birthday: String): UserFirebase {
    return UserFirebase(
        userId,
        userName,
        gender,
        photoUrl ?: "",
        city,
        birthday,
        age.toLong(),
        totalSessions,
    )
  }

  fun isMale(): Boolean {
    // Only "H" ignores case; "m" must be lowercase, so "M" gives false.
    return gender.equals("H",true) || gender.equals("m")
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<User> {
      override fun createFromParcel(parcel: Parcel): User {
        // Reads in writeToParcel's order; a null string anywhere but photoUrl throws on !!, and an
        // unknown type name makes valueOf throw.
        return User(
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readInt(),
          parcel.readInt(),
          UserType.valueOf(parcel.readString()!!),
            parcel.readDouble()
        )
      }

      override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(age)
    parcel.writeString(birthday)
    parcel.writeString(city)
    parcel.writeString(gender)
    parcel.writeString(photoUrl)
    parcel.writeString(userId)
    parcel.writeString(userName)
    parcel.writeInt(energy)
    parcel.writeDouble(distance)
    parcel.writeDouble(cadence)
    parcel.writeDouble(power)
    parcel.writeInt(resistance)
    parcel.writeInt(calories)
    // Stored by enum name so that CREATOR can rebuild it with valueOf.
    parcel.writeString(type.name)
    parcel.writeDouble(speed)
  }


}
