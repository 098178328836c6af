/*
 * Holds an immutable snapshot of bike stats for a dialog and makes it Parcelable by hand.
 * writeToParcel writes the five fields as one double followed by four ints. createFromParcel must
 * read them back in that same order. Each field defaults to zero.
 */
package com.lorvitix.bikeclass

import android.os.Parcel
import android.os.Parcelable

data class SmartBikeDialogData(
  val distance: Double = 0.0,
  val cadence: Int = 0,
  val resistance: Int = 0,
  val power: Int = 0,
  val calories: Int = 0
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(distance)
    parcel.writeInt(cadence)
    parcel.writeInt(resistance)
    parcel.writeInt(power)
    parcel.writeInt(calories)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SmartBikeDialogData> {
    override fun createFromParcel(parcel: Parcel): SmartBikeDialogData {
      // Positional arguments follow the write order: distance, then cadence, resistance, power and
      // calories.
      return SmartBikeDialogData(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<SmartBikeDialogData?> {
      return arrayOfNulls(size)
    }
  }
}
