/*
 * Shared, stateless dialog-button listener whose onClick leaves the dialog and all state
 * untouched.
 */
package com.quamerel.app

import android.content.DialogInterface

internal object MainActivityDisplayRationaleListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
