/*
 * Offers one check for debug Timber tree setup that always returns false.
 */
package com.quamerel.app.utils

object TimberUtils {

    fun canInitializeDebugTimberTree(): Boolean {
        return false
    }
}
