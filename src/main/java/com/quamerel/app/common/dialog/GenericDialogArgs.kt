/*
 * Carries the dialog destination's single DialogData argument and converts it to and from a Bundle
 * under the key "data". Both directions choose Parcelable or Serializable storage from
 * DialogData's declared class, and throw if it is neither.
 */
package com.quamerel.app.common.dialog

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class GenericDialogArgs(
    val data: DialogData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the DialogData class, not on the runtime value, so every subtype
        // takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(DialogData::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogData::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(DialogData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericDialogArgs {
            // Setting the class loader first lets the bundle unmarshal app-defined classes when
            // get is called.
            bundle.classLoader = GenericDialogArgs::class.java.classLoader
            val __data : DialogData?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(DialogData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DialogData::class.java)) {
                    // get returns whichever form was stored, so a single cast covers both storage
                    // kinds.
                    __data = bundle.get("data") as DialogData?
                } else {
                    throw UnsupportedOperationException(DialogData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key and a stored null both end in IllegalArgumentException, since
                // there is no default value.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return GenericDialogArgs(__data)
        }
    }
}
