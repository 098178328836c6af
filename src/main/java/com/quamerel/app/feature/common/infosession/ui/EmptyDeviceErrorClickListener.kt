/*
 * Click listener object whose onClick ignores every click it receives.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.view.View

internal object EmptyDeviceErrorClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Intentionally does nothing
    }
}
