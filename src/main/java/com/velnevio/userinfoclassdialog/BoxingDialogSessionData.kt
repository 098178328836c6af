/*
 * Values the user-info dialog displays; all-default construction gives the dialog's empty starting
 * data.
 */
package com.velnevio.userinfoclassdialog

class BoxingDialogSessionData(
    val photoUrl: String? = "",
    val userName: String? = "",
    val userLocation: String? = "",
    val punches: Int = 0,
    val punchesMin: Int = 0,
    val energy: Int = 0,
    val force: Int = 0,
    val calories: Int = 0,
)
