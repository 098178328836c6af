/*
 * A closed set of navigation requests that Navigator sends. Back is a singleton, and the rest
 * carry NavDirections, a destination id with a Bundle, or dialog data.
 */
package com.quamerel.app.ui.base.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quamerel.app.common.dialog.DialogData

sealed class Route {
    object Back : Route()
    open class Forward(val direction: NavDirections) : Route()
    open class ForwardWithBundle(val direction: Int, val bundle: Bundle) : Route()
    open class ForwardExclusive(val direction: NavDirections) : Route()
    open class ForwardWithBundleExclusive(val direction: Int, val bundle: Bundle) : Route()
    open class Dialog(val data: DialogData) : Route()
}
