/*
 * Pairs an optional streaming status with an optional error and serializes both through a Parcel.
 * Each part gets an int marker before its contents, and the constructor reads markers and contents
 * in the same order writeToParcel writes them.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class DigitalSubscripStatusResponse(
    val streaming: StreamingStatusResponse? = null,
    val error: ErrorStatusDigitalResponse? = null
) : Parcelable {
    /**
     * Streaming must be read first; reading the error first would take streaming's marker as the
     * error's.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) StreamingStatusResponse.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ErrorStatusDigitalResponse.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If both are absent, this writes just 0, 0. If both are present, it writes 1, the
        // streaming fields, 1, then the error fields.
        if (streaming != null) {
            parcel.writeInt(1)
            streaming.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (error != null) {
            parcel.writeInt(1)
            error.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalSubscripStatusResponse> {
        override fun createFromParcel(parcel: Parcel): DigitalSubscripStatusResponse {
            return DigitalSubscripStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<DigitalSubscripStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
