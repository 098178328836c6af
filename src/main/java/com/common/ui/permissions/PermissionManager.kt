package com.common.ui.permissions

import android.content.pm.PackageManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

/**
 * Asks for permissions on behalf of a fragment: request(...).rationale(...).checkPermission { }.
 * It must be created while the fragment is being constructed (a property initializer), because
 * the result launcher can only be registered before the fragment is created.
 */
class PermissionManager(private val fragment: WeakReference<Fragment>) {

    private val requiredPermissions = mutableListOf<Permission>()
    private var rationale: String? = null
    private var callback: (Boolean) -> Unit = {}

    private val permissionCheck =
        fragment.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            sendResultAndCleanUp(grantResults.values.all { it })
        }

    fun request(vararg permission: Permission): PermissionManager {
        requiredPermissions.addAll(permission)
        return this
    }

    /**
     * Shown in a dialog before the system request when the user has already refused once.
     */
    fun rationale(description: String): PermissionManager {
        rationale = description
        return this
    }

    /**
     * The callback gets true only when every requested permission is granted. Nothing happens once
     * the fragment is gone.
     */
    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        fragment.get()?.let { fragment ->
            when {
                hasAllPermissions(fragment, requiredPermissions) -> sendResultAndCleanUp(true)
                rationale != null && shouldShowRationale(fragment) -> displayRationale(fragment)
                else -> requestPermissions()
            }
        }
    }

    fun hasAllPermission(fragment: Fragment, permission: Permission): Boolean =
        hasAllPermissions(fragment, listOf(permission))

    private fun hasAllPermissions(fragment: Fragment, permissions: List<Permission>): Boolean =
        permissions.flatMap { it.permissions.toList() }.all {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }

    private fun shouldShowRationale(fragment: Fragment): Boolean =
        requiredPermissions.flatMap { it.permissions.toList() }.any {
            fragment.shouldShowRequestPermissionRationale(it)
        }

    private fun displayRationale(fragment: Fragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(rationale)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions() }
            .show()
    }

    private fun requestPermissions() {
        permissionCheck?.launch(requiredPermissions.flatMap { it.permissions.toList() }.toTypedArray())
    }

    private fun sendResultAndCleanUp(allGranted: Boolean) {
        callback(allGranted)
        requiredPermissions.clear()
        rationale = null
        callback = {}
    }
}
