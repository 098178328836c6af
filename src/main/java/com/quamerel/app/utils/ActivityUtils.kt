/*
 * A process-wide singleton that drives the location permission flow for MainActivity and offers a
 * location grant check and a file Uri helper. showAskForLocationPermissionDialog picks between a
 * dialog that leads to the app's settings and one that, on accept, records that the permission was
 * asked and requests location at runtime. Each dialog it shows is kept in the shared dialog field
 * until its activity is destroyed. Analytics events are logged only after setAnalytics has been
 * called; until then, logging is skipped.
 */
package com.quamerel.app.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.common.ui.R
import com.quamerel.app.MainActivity
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.storage.SessionManager
import java.io.File

object ActivityUtils {

    /**
     * Holds the latest dialog stored by keepUntilDestroyed. dismissDialog acts on this one only.
     */
    var dialog: CustomDialog? = null
    /**
     * Stays null until setAnalytics runs, so the safe calls below log nothing before that.
     */
    var analyticsHelper: AnalyticsHelper? = null

    fun dismissDialog() {
        dialog?.dismiss()
    }

    fun setAnalytics(analyticsHelper: AnalyticsHelper) {
        this.analyticsHelper = analyticsHelper
    }

    private fun keepUntilDestroyed(activity: MainActivity, shown: CustomDialog) {
        dialog = shown
        // Clearing the field on ON_DESTROY stops the singleton from holding a dialog tied to a
        // dead activity. The observer then removes itself.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The identity check keeps a newer dialog, shown after this one, from being
                    // cleared by an older activity's observer.
                    if (dialog === shown) dialog = null
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * Open the settings panel to modify the "get location" permission.
     */

    private fun goToSettings(activity: MainActivity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val url: Uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = url
        // Opens this package's app details screen, where the user can grant the permission by
        // hand. Request code 0 is used.
        activity.startActivityForResult(intent, 0)
    }

    /**
     * Check if the fine or coarse location permission has been granted.
     */

    fun permissionsGranted(activity: MainActivity): Boolean {
        // Returns true if either permission is granted, so coarse-only access counts as granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A method to generate a URI for a given file.
     * @param photoFile the image that is saved in the device.
     * @param context the current [Context] of the application.
     */

    fun provideURI(photoFile: File, context: Context): Uri {
        // From API 24 the Uri is a content Uri from FileProvider, whose authority must match a
        // provider declared with that string. Older versions get a plain file Uri.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "app.quamerel.com.quamerel.provider", photoFile)
        } else {
            Uri.fromFile(photoFile)
        }
    }

    /**
     * Shows a dialog asking for the location permission, or pointing to the settings when the
     * permission was already asked and can no longer be requested.
     * @param activity the [MainActivity] used as a context.
     */

    fun showAskForLocationPermissionDialog(activity: MainActivity) {
        when {
            // The settings branch is chosen only when no rationale should be shown and the asked
            // flag is already set. On the first request the flag is false, so the else branch
            // runs. After a denial where the system still suggests a rationale, the else branch
            // runs again. After a denial with no rationale, the settings branch runs.
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) && SessionManager.getPermissionAsked(activity) -> {
                val dialogBuilder = CustomDialog.Builder()
                    .setTitle(activity.getString(R.string.dialog_location_permission_title))
                    .setMessage(activity.getString(R.string.dialog_location_permission_body))
                    .setPositiveButton(activity.getString(R.string.common_settings_button), View.OnClickListener {
                        goToSettings(activity)
                    })
                    .setNegativeButton(activity.getString(R.string.common_button_cancel), View.OnClickListener { }).build()
                keepUntilDestroyed(activity, dialogBuilder)
                // Shows the dialog through the shared field that was just set by
                // keepUntilDestroyed.
                dialog?.show(activity.supportFragmentManager, "dialog_go_to_settings")
            }
            else -> {
                val dialogBuilder = CustomDialog.Builder()
                    .setTitle(activity.getString(R.string.dialog_location_permission_title))
                    .setMessage(activity.getString(R.string.dialog_location_permission_body))
                    .setPositiveButton(activity.getString(R.string.common_button_accept), View.OnClickListener {
                        // Set before the request, so a later denial with no rationale routes to
                        // the settings dialog.
                        SessionManager.setPermissionAsked(activity, true)
                        analyticsHelper?.logEvent("bluetooth_accepted", null)
                        // Both helpers are called, but their version checks let at most one
                        // request run: API 23 to 28 uses code 1000, API 29 and up uses 1001, and
                        // below 23 nothing is requested.
                        askForLocationPermissionLessThanAndroidNine(activity)
                        askForLocationPermissionMoreThanAndroidNine(activity)
                    })
                    .setNegativeButton(activity.getString(R.string.common_button_cancel), View.OnClickListener {
                        analyticsHelper?.logEvent("bluetooth_denied", null)
                    }).build()
                keepUntilDestroyed(activity, dialogBuilder)
                dialog?.show(activity.supportFragmentManager, "dialog_remove_profile")
            }
        }
    }


    /**
     * A method to ask for permissions on devices from Android 6 up to Android 9 (Pie).
     */

    private fun askForLocationPermissionLessThanAndroidNine(activity: MainActivity) {
        // The range runs from API 23 up to, but not including, API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 1000
            )
        }
    }

    /**
     * A method to ask for permissions on devices with Android 10 or later.
     */

    private fun askForLocationPermissionMoreThanAndroidNine(activity: MainActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                1001
            )
        }
    }

}
