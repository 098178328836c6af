/*
 * Holds a nullable streaming level and expiry date and passes them between Android components
 * through a Parcel.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class StreamingStatusResponse(
    val level: String? = null,
    val expiryDate: String? = null
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel: level, then expiryDate.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<StreamingStatusResponse> {
        override fun createFromParcel(parcel: Parcel): StreamingStatusResponse {
            return StreamingStatusResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StreamingStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
