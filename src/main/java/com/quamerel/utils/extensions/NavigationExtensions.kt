package com.quamerel.utils.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigates only when the current destination has this action, so a second tap (or a tap after
 * the screen changed) does not crash.
 */
fun Fragment.navigateSafe(action: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(action.actionId) != null) navController.navigate(action)
}

fun Fragment.navigateSafe(actionId: Int) = navigateSafe(actionId, Bundle())

fun Fragment.navigateSafe(actionId: Int, bundle: Bundle) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId, bundle)
}

@JvmName("navigateSafeFrom")
fun navigateSafe(fragment: Fragment, action: NavDirections) = fragment.navigateSafe(action)

@JvmName("navigateSafeFrom")
fun navigateSafe(fragment: Fragment, actionId: Int) = fragment.navigateSafe(actionId)

/**
 * The class name of the fragment shown in the activity's navigation host.
 */
fun Fragment.currentNameVisibleFragment(): String? =
    activity?.supportFragmentManager?.primaryNavigationFragment?.childFragmentManager
        ?.primaryNavigationFragment?.javaClass?.simpleName
        ?: activity?.supportFragmentManager?.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.lastOrNull()?.javaClass?.simpleName

@JvmName("currentNameVisibleFragmentOf")
fun currentNameVisibleFragment(fragment: Fragment): String? = fragment.currentNameVisibleFragment()

@JvmName("navigateSafeFrom")
fun navigateSafe(fragment: Fragment, actionId: Int, bundle: Bundle) = fragment.navigateSafe(actionId, bundle)
