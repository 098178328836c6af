/*
 * Persists one last-update date string in its own private SharedPreferences file, apart from the
 * session file. The write goes through apply, and the read falls back to an empty string when
 * nothing is stored.
 */
package com.quamerel.storage

import android.content.Context
import android.content.Context.MODE_PRIVATE

class AppDataManager(val applicationContext: Context) {

    fun setLastDateUpdate(date: String) {
        applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB_UPDATE, MODE_PRIVATE)
            .edit()
            .putString(SHARED_PREFERENCE_DATE, date)
            .apply()
    }

    fun getLastDateUpdated() : String {
        val lastDate = applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME_DB_UPDATE, MODE_PRIVATE)
            .getString(SHARED_PREFERENCE_DATE, "")

        return lastDate?: ""
    }

    companion object {
        private const val SHARED_PREFERENCE_NAME_DB_UPDATE = "com.quamerel.app.data.db.update.message"
        private const val SHARED_PREFERENCE_DATE = "com.quamerel.app.data.db.date"
    }
}
