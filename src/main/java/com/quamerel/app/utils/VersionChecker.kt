package com.quamerel.app.utils

import android.os.AsyncTask
import app.quamerel.com.quamerel.BuildConfig
import appstore.AppStore

/**
 * Asks the app store for the latest published version of the app, off the main thread.
 */
@Suppress("DEPRECATION")
class VersionChecker : AsyncTask<Void, Void, String>() {
    override fun doInBackground(vararg params: Void?): String =
        AppStore.latestVersion(BuildConfig.APPLICATION_ID)
}
