/*
 * Holds an immutable snapshot of running stats for a dialog and makes it Parcelable by hand. Each
 * field defaults to zero. Two doubles followed by two ints are written, and they must be read back
 * in that same order.
 */
package com.lorvitix.bikeclass

import android.os.Parcel
import android.os.Parcelable

data class SmartRunDialogData(
  val distance: Double = 0.0,
  val speed: Double = 0.0,
  val power: Int = 0,
  val calories: Int = 0
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(distance)
    parcel.writeDouble(speed)
    parcel.writeInt(power)
    parcel.writeInt(calories)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<SmartRunDialogData> {
    override fun createFromParcel(parcel: Parcel): SmartRunDialogData {
      // Positional arguments follow the write order: distance, speed, power, calories.
      return SmartRunDialogData(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<SmartRunDialogData?> {
      return arrayOfNulls(size)
    }
  }
}
