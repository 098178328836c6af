/*
 * Groups four optional per-activity session records into one Parcelable, in the fixed order bike,
 * treadmill, active, boxing. Each slot is written as a presence flag followed by that record's own
 * parcel data, and CREATOR reads them back in the same order. Nested records are written and read
 * inline through their own writeToParcel and CREATOR. Each nested type's read must therefore
 * consume exactly what its write produced, or every later slot is misread.
 */
package com.quamerel.entities.request

import android.os.Parcel
import android.os.Parcelable

data class SessionData(
        var bikeSessionData: BikeSessionData? = null,
        var treadmillSessionData: TreadmillSessionData? = null,
        var activeSessionData: ActiveSessionData? = null,
        var boxingSessionData: BoxingSessionData? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionData> = object : Parcelable.Creator<SessionData> {
            override fun createFromParcel(source: Parcel): SessionData {
                // A nonzero flag hands off to the nested CREATOR, which reads from the current
                // parcel position.
                return SessionData(
                        if (source.readInt() != 0) BikeSessionData.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) TreadmillSessionData.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) ActiveSessionData.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) BoxingSessionData.CREATOR.createFromParcel(source) else null)
            }
            override fun newArray(size: Int): Array<SessionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (bikeSessionData != null) {
            writeInt(1)
            // A mutable var property cannot be smart-cast after the null check, hence the !!. The
            // incoming flags are not forwarded; 0 is passed instead.
            bikeSessionData!!.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (treadmillSessionData != null) {
            writeInt(1)
            treadmillSessionData!!.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (activeSessionData != null) {
            writeInt(1)
            activeSessionData!!.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (boxingSessionData != null) {
            writeInt(1)
            boxingSessionData!!.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
    }
}
