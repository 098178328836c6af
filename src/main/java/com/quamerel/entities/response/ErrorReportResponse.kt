/*
 * Holds an optional error code and message and makes them Parcelable so Android can pass them
 * between components; createFromParcel must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class ErrorReportResponse(val code: Int? = null,
                               val errorMessage:String?=null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value when there is one
        parcel.writeInt(code?.let { 1 }?:0)
        code?.let { parcel.writeInt(it) }
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorReportResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorReportResponse {
            // A flag of 0 means no code was written, so null is returned without a second read;
            // code 404 arrives as 1, then 404.
            return ErrorReportResponse(
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ErrorReportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
