/*
 * Records five reward flags and moves them through an Android Parcel, storing each Boolean as an
 * int. Both directions use the fixed order bronze, cycling, gold, heart, silver. Reordering one
 * side alone would shift every following flag.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

data class Rewards(val bronze: Boolean = false, val cycling: Boolean = false, val gold: Boolean = false,
                   val heart: Boolean = false, val silver: Boolean = false): Parcelable {
    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            // Any nonzero int reads as true. For example, gold set to true is written as 1 in
            // third place and reads back as true.
            return Rewards(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(bronze) 1 else 0)
        parcel.writeInt(if(cycling) 1 else 0)
        parcel.writeInt(if(gold) 1 else 0)
        parcel.writeInt(if(heart) 1 else 0)
        parcel.writeInt(if(silver) 1 else 0)
    }
}
