/*
 * Wraps an application Context to answer display, resource, keyboard, permission and package
 * questions for the module. Most methods read straight from the Context. The banner date formatter
 * turns a date into a today or tomorrow label with a time, or into a full date. The button check
 * computes its answer once and keeps it in two private flags.
 */
package com.quamerel.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.example.utils.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * General utils used across the module like colors, screenUtils and keyboard
 */
class ResourceUtils(val applicationContext: Context) {
    /**
     * Set on the first call to hasPhysicalButtons; later calls return the stored hasButtons
     * without measuring again.
     */
    private var cached = false
    private var hasButtons = false

    fun isTablet(): Boolean {
        // Tablet means the smallest width is at least 600 dp, so a 600 dp device counts but a 599
        // dp device does not.
        return applicationContext.resources.configuration.smallestScreenWidthDp >= SCREEN_WIDTH
    }

    fun formatDataForBannerDisplay(expectedDate: Date): String {
        val sdf = SimpleDateFormat("E, dd MMM yyyy HH:mm")
        val localDate = Utils.addOfssetGmtDate(expectedDate)
        val sdfHore = SimpleDateFormat("HH:mm")
        val diff = Utils.getDaysBetweenTwoDates(Date(), localDate)

        // A difference of one from the date helper always gives the tomorrow label plus HH:mm with
        // a trailing space; any other nonzero value falls through to the full weekday format.
        if (diff == 1) {
            return "${applicationContext.resources.getString(R.string.home_screen_tomorrow_date)} ${sdfHore.format(
                localDate)} "
        } else if (diff == 0) {
            // With a zero difference the day-of-month decides: if now is the 5th and the target is
            // the 6th, the tomorrow label is shown, otherwise the today label.
            return if (SimpleDateFormat("dd", Locale.getDefault()).format(Date()) != SimpleDateFormat("dd",
                    Locale.getDefault()).format(localDate))
                "${applicationContext.resources.getString(R.string.home_screen_tomorrow_date)} ${sdfHore.format(
                    localDate)} "
            else
                "${applicationContext.resources.getString(R.string.home_screen_today_date)} ${sdfHore.format(
                    localDate)} "
        } else {
            return sdf.format(localDate)
        }
    }

    fun hasPhysicalButtons(): Boolean {
        if (!cached) {
            cached = true
            // Below API 19 the answer is false, and since cached is already set, it stays false
            // for later calls.
            if (Build.VERSION.SDK_INT < 19) {
                return false
            } else {
                val wm = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val display = wm.getDefaultDisplay()
                val metrics = DisplayMetrics()
                display.getRealMetrics(metrics)
                val realHeight = metrics.heightPixels
                val realWidth = metrics.widthPixels

                val displayMetrics = DisplayMetrics()
                display.getMetrics(displayMetrics)
                val displayHeight = displayMetrics.heightPixels
                val displayWidth = displayMetrics.widthPixels

                // True only when neither real dimension exceeds the usable one reported by
                // getMetrics.
                hasButtons = realWidth <= displayWidth && realHeight <= displayHeight
                return hasButtons
            }
        } else {
            return hasButtons
        }
    }

    fun closeKeyboard(view: View?) {
        val inputMethodManager =
            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun getColorFromResource(color: Int): Int {
        return ContextCompat.getColor(applicationContext, color)
    }

    fun getStringFromResource(resource: Int): String {
        return applicationContext.getString(resource)
    }

    fun getDrawableFromResource(resource: Int): Drawable? {
        return applicationContext.getDrawable(resource)
    }

    fun getStringFromResource(resource: Int, value: String): String {
        return applicationContext.getString(resource, value)
    }

    fun getDimenByResource(dimen: Int): Float {
        return applicationContext.resources.getDimension(dimen)
    }

    fun isLocationPermissionEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getCurrentVersion(appPackageName: String): String {
        val pm = applicationContext.packageManager
        val pInfo = pm.getPackageInfo(appPackageName, 0)

        // A missing package throws NameNotFoundException; a package without a versionName yields
        // an empty string.
        return pInfo.versionName ?: ""
    }

    companion object {
        private const val SCREEN_WIDTH = 600
        
        /**
         * Static variant for callers holding only a Context, using the same 600 dp threshold.
         */
        fun isTablet(context: Context): Boolean {
            return context.resources.configuration.smallestScreenWidthDp >= SCREEN_WIDTH
        }

    }
}
