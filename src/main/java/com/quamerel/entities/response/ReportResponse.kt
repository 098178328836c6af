/*
 * Carries a report reply with status, version and optional error and play-log parts, and turns it
 * into an Android Parcel and back. writeToParcel and createFromParcel must use the same order: two
 * strings, then a presence flag before each nested object.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class ReportResponse(val status: String? = null, val version: String? = null,
                          val error: ErrorReportResponse? = null, val playLogs: PlayLogs? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<ReportResponse> {
        override fun createFromParcel(parcel: Parcel): ReportResponse {
            // The reads follow the write order exactly; a nonzero flag means the nested object's
            // fields come next.
            return ReportResponse(parcel.readString(), parcel.readString(),
                    if(parcel.readInt() != 0) ErrorReportResponse.createFromParcel(parcel) else null,
                    if(parcel.readInt() != 0) PlayLogs.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<ReportResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(version)
        // A 1 means the error's fields follow. A 0 means nothing follows, so the reader gets null.
        if(error != null){
            parcel.writeInt(1)
            error.writeToParcel(parcel,0)
        }
        else parcel.writeInt(0)
        if(playLogs != null){
            parcel.writeInt(1)
            playLogs.writeToParcel(parcel,0)
        }
        else parcel.writeInt(0)
    }
}
