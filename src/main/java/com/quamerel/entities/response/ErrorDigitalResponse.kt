/*
 * Holds an error message and an optional numeric code and serializes them through a Parcel. The
 * code needs a presence marker because a plain int slot cannot hold null.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class ErrorDigitalResponse(
    val errorMessage: String? = null,
    val code: Int? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
        // A null code writes only the 0 marker, so the reader consumes exactly one int in that
        // case.
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorDigitalResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorDigitalResponse {
            return ErrorDigitalResponse(parcel)
        }

        override fun newArray(size: Int): Array<ErrorDigitalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
