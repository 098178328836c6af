package com.quamerel.app.ui.base.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quamerel.app.common.dialog.DialogData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class Navigator {

    /**
     * Replay is 0, so routes emitted with no collector are lost. One extra slot lets tryEmit hold
     * a route while the collector is busy; further routes are dropped.
     */
    private val _directions = MutableSharedFlow<Route>(extraBufferCapacity = 1)
    val directions: SharedFlow<Route> = _directions

    open fun goTo(directions: NavDirections) {
        _directions.tryEmit(Route.Forward(directions))
    }

    open fun goTo(direction: Int, bundle: Bundle) {
        _directions.tryEmit(Route.ForwardWithBundle(direction, bundle))
    }

    open fun goToExclusive(directions: NavDirections) {
        _directions.tryEmit(Route.ForwardExclusive(directions))
    }

    open fun goToExclusive(direction: Int, bundle: Bundle) {
        _directions.tryEmit(Route.ForwardWithBundleExclusive(direction, bundle))
    }

    open fun back() {
        _directions.tryEmit(Route.Back)
    }

    open fun openDialog(data: DialogData) {
        _directions.tryEmit(Route.Dialog(data))
    }
}
