/*
 * Supplies the splash screen's view model, whose only function returns a fixed version string.
 */
package com.quamerel.app.feature.splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {

    fun appVersion(): String {
        return "2.5.0"
    }
}
