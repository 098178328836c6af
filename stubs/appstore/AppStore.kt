// Stand-in for the app store listing that VersionChecker reads (the store can't be reached
// here): it answers the installed version, unless a run or a test publishes another one.
package appstore

import app.quamerel.com.quamerel.BuildConfig

object AppStore {
    var publishedVersion: String? = null

    fun latestVersion(packageName: String): String =
        if (packageName == BuildConfig.APPLICATION_ID) publishedVersion ?: BuildConfig.VERSION_NAME else ""
}
