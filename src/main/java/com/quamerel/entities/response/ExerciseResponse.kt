/*
 * Wraps the list of exercise parameters found under the JSON key exercises and makes it
 * Parcelable, writing a count and then each item inline.
 */
package com.quamerel.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExerciseResponse(@SerializedName("exercises")
                            var params: MutableList<ExerciseParamResponse>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The count comes first so createFromParcel knows how many items follow; items are written
        // without class names.
        parcel.writeInt(params.size)
        params.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseResponse> {
        override fun createFromParcel(parcel: Parcel): ExerciseResponse {
            // The loop reads exactly size items; a count of 3 yields three calls to
            // ExerciseParamResponse's creator, and 0 yields an empty list.
            var size = parcel.readInt()
            val items = ArrayList<ExerciseParamResponse>(size)
            while (size != 0) {
                items.add(ExerciseParamResponse.CREATOR.createFromParcel(parcel))
                size--
            }
            return ExerciseResponse(items)
        }

        override fun newArray(size: Int): Array<ExerciseResponse?> {
            return arrayOfNulls(size)
        }
    }


}
