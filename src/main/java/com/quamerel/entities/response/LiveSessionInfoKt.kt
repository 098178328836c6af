/*
 * Provides predicates on a possibly null LiveSessionInfo that each return false for a null
 * receiver, so callers need no null checks of their own. The started checks pair the live or
 * rebroadcast flag with alreadyStartClass.
 */
@file:JvmName("LiveSessionInfoKt")

package com.quamerel.entities.response

import com.quamerel.utils.Utils
import java.util.Date

fun LiveSessionInfo?.isLiveSession() = this != null && this.isLiveSession
fun LiveSessionInfo?.isRemission() = this != null && this.isReemision
fun LiveSessionInfo?.alreadyStartedLiveStreaming() =
    this != null && isLiveSession() && alreadyStartClass
fun LiveSessionInfo?.alreadyStartedRemissionStreaming() =
    this != null && isRemission() && alreadyStartClass

fun LiveSessionInfo?.alreadyStartedRemission() =
    this != null && isRemission() && alreadyStartClass

/**
 * True only when both dates are present, Utils reports a non-negative seconds difference between
 * them, and the session is live or a rebroadcast.
 */
fun LiveSessionInfo?.startsInLessThanTwentyFourHours(actualDate: Date?, nextSessioDate: Date?): Boolean {
    return (
            actualDate != null && nextSessioDate != null &&
                    Utils.getDifferenceInSecondsBetweenTwoDates(actualDate, nextSessioDate) >= 0 &&
                    this != null && (this.isLiveSession() || this.isRemission())
    )
}
