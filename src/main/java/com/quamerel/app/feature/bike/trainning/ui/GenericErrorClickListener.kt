/*
 * Shared click listener whose onClick does nothing with the clicked view.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.view.View

internal object GenericErrorClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
