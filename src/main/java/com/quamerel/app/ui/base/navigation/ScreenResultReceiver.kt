/*
 * Declares which result keys a screen listens for and receives each result.
 */
package com.quamerel.app.ui.base.navigation

interface ScreenResultReceiver {
    val screenResultKeys: List<String>

    fun onResult(key: String, result: ScreenResult)
}
