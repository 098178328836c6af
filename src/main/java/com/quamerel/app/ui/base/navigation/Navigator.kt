/*
 * Queues navigation requests as Route values in a buffered channel and exposes them as a Flow.
 * Each open method wraps its arguments in one Route subtype and sends it. The exclusive variants
 * differ only in the Route type chosen, so their meaning is decided by whoever collects
 * directions.
 */
package com.quamerel.app.ui.base.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quamerel.app.common.dialog.DialogData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class Navigator {

    /**
     * Routes wait in the channel until the activity collects them, and each is handled once.
     */
    private val _directions = Channel<Route>(Channel.BUFFERED)
    val directions: Flow<Route> = _directions.receiveAsFlow()

    open fun goTo(directions: NavDirections) {
        // trySend returns at once without suspending, so these methods can be called outside a
        // coroutine.
        _directions.trySend(Route.Forward(directions))
    }

    open fun goTo(direction: Int, bundle: Bundle) {
        _directions.trySend(Route.ForwardWithBundle(direction, bundle))
    }

    open fun goToExclusive(directions: NavDirections) {
        _directions.trySend(Route.ForwardExclusive(directions))
    }

    open fun goToExclusive(direction: Int, bundle: Bundle) {
        _directions.trySend(Route.ForwardWithBundleExclusive(direction, bundle))
    }

    open fun back() {
        _directions.trySend(Route.Back)
    }

    open fun openDialog(data: DialogData) {
        _directions.trySend(Route.Dialog(data))
    }
}
