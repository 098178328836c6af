/*
 * Builds dialog data from a User's photo, name and city plus the ranking's punches, ppm, energy,
 * force and calories.
 */
@file:JvmName("BoxingDialogSessionDataKt")

package com.velnevio.userinfoclassdialog

import com.example.punchdetection.domain.BoxingRanking
import com.quamerel.entities.response.User

fun User.toBoxingDialogData(data: BoxingRanking) =
    BoxingDialogSessionData(
        photoUrl,
        userName,
        city,
        data.punches,
        data.ppm,
        data.energy,
        data.force,
        data.cal,
    )
