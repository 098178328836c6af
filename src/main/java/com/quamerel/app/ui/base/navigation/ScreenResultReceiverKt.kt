/*
 * Passes ScreenResult values between screens through back-stack SavedStateHandles. The finishing
 * screen writes into the entry below it, and the receiving screen observes its own entry once per
 * key.
 */
@file:JvmName("ScreenResultReceiverKt")

package com.quamerel.app.ui.base.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import timber.log.Timber

fun Fragment.delegateDialogResults(receiver: ScreenResultReceiver) {
    findNavController().currentBackStackEntry?.savedStateHandle?.apply {
        receiver.screenResultKeys.forEach { resultKey ->
            getLiveData<ScreenResult>(resultKey).observe(viewLifecycleOwner) {
                receiver.onResult(resultKey, it)
            }
        }
    }
}

fun Fragment.finishWithResult(key: String, result: ScreenResult) {
    try {
        // Read before popBackStack, because after the pop previousBackStackEntry refers to a
        // different entry.
        val savedStateHandle =
            findNavController().previousBackStackEntry?.savedStateHandle
        findNavController().popBackStack()
        savedStateHandle?.set(key, result)
    } catch (e: Exception) {
        Timber.d( "Sending result failed: $e")
    }
}
