/*
 * Shows and hides a progress indicator; Injector calls both around network results.
 */
package com.quamerel.app.ui.base

interface ProgressManager {
    fun showProgress()
    fun hideProgress()
}
