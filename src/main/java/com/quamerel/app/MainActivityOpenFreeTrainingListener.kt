/*
 * Shared, stateless dialog-button listener whose onClick changes nothing when a button is pressed.
 */
package com.quamerel.app

import android.content.DialogInterface

internal object MainActivityOpenFreeTrainingListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
