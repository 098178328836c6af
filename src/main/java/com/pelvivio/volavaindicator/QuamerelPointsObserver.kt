/*
 * Observer attached to the points text; onChanged ignores each value it receives.
 */
package com.pelvivio.volavaindicator

import androidx.lifecycle.Observer

internal object QuamerelPointsObserver : Observer<String> {
    override fun onChanged(t: String?) {
    }
}
