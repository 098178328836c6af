/*
 * Tells which kind of stats dialog to show, cycling or running, and can be put in a Parcel by
 * constant name.
 */
package com.lorvitix.bikeclass

import android.os.Parcel
import android.os.Parcelable

enum class DialogType : Parcelable {
  CYCLING,
  RUNNING;

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Writes only the constant's name, so createFromParcel can restore it with valueOf.
    parcel.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<DialogType> {
    override fun createFromParcel(parcel: Parcel): DialogType {
      // Throws if the string is null or names no constant.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<DialogType?> {
      return arrayOfNulls(size)
    }
  }

}
