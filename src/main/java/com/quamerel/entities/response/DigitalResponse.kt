/*
 * Wraps a status, a version, an optional error and an optional user so they can pass through a
 * Parcel. Each nullable nested object is preceded by an int marker that tells the reader whether
 * to build it, and reading mirrors writing field by field.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class DigitalResponse(
    val status:String?= null,
    val version:String?= null,
    val error: ErrorDigitalResponse ?= null,
    val user: DigitalUserResponse?= null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ErrorDigitalResponse.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) DigitalUserResponse.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(version)
        // Writes 1 and then the error's fields, or only 0 when it is absent. For example, a null
        // error with a present user writes 0, then 1, then the user fields.
        if (error != null) {
            parcel.writeInt(1)
            error.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalResponse> {
        override fun createFromParcel(parcel: Parcel): DigitalResponse {
            return DigitalResponse(parcel)
        }

        override fun newArray(size: Int): Array<DigitalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
