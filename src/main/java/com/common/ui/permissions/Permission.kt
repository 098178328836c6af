/*
 * Groups Android permission strings under sealed objects and maps a single permission string back
 * to its group.
 */
package com.common.ui.permissions

import android.Manifest

sealed class Permission(val permissions: Array<String>) {

    object calendar : Permission(
        arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
    )

    companion object {
        /**
         * Both calendar permissions resolve to calendar; any other string throws
         * IllegalArgumentException.
         */
        fun from(permission: String): calendar {
            return when(permission) {
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR -> calendar
                else -> throw IllegalArgumentException("Unknown permission: $permission")
            }
        }
    }
}
