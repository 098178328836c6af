/*
 * Shared click listener whose onClick takes no action on the view.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.view.View

internal object RegisterEmptyDeviceClickListener : View.OnClickListener {
	override fun onClick(v: View) {}
}
