/*
 * Carries a user's id, type and email address as nullable strings, and writes them to and reads
 * them from a Parcel in one fixed order.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class DigitalUserResponse(
    val id: String?= null,
    val type: String?= null,
    val emailAddress: String?= null
): Parcelable {
    /**
     * Reads id, type and emailAddress in write order. Parcel's writeString and readString keep
     * nulls, so a null field comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(emailAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalUserResponse> {
        override fun createFromParcel(parcel: Parcel): DigitalUserResponse {
            return DigitalUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<DigitalUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
