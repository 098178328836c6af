/*
 * Adds a helper to View that shows the view or sets it to GONE.
 */
@file:JvmName("ActiveSessionFragmentKt")

package com.quamerel.app.feature.player.ui.active

import android.view.View

fun View.isVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
