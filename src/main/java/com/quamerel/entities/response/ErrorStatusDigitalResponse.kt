/*
 * Holds an optional status message and code and makes them Parcelable so Android can pass them
 * between components. Here the message is written before the code, and createFromParcel must read
 * them in that same order.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class ErrorStatusDigitalResponse(val message: String? = null,
                                      val code:Int?=null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // presence flag, then the value when there is one
        parcel.writeInt(code?.let { 1 }?:0)
        code?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorStatusDigitalResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorStatusDigitalResponse {
            // The code's flag is read after the string, and a second int is read only when the
            // flag is nonzero; null code arrives as flag 0 alone.
            return ErrorStatusDigitalResponse(
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null })
        }

        override fun newArray(size: Int): Array<ErrorStatusDigitalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
