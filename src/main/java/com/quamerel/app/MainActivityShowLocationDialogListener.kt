/*
 * Shared, stateless view click listener whose onClick leaves every state unchanged.
 */
package com.quamerel.app

import android.view.View

internal object MainActivityShowLocationDialogListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
