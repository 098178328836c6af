/*
 * Runnable that sets the view it holds back to enabled when run.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.view.View

internal class EnableViewRunnable(private val view: View) : Runnable {
    override fun run() {
        this.view.isEnabled = true
    }
}
