/*
 * Converts a RunningAnalyticsRequest into a RunningAnalytic, replacing each null metric with 0F.
 * The JvmName keeps Java callers on RunningAnalyticKt.
 */
@file:JvmName("RunningAnalyticKt")

package com.quamerel.app.feature.treadmill.statistics.detail

import com.quamerel.entities.request.RunningAnalyticsRequest

fun RunningAnalyticsRequest.toRunningAnalytic(): RunningAnalytic {
    // After this, a missing value and a real zero look the same.
    return RunningAnalytic(
        cadence = this.cadence ?: 0F,
        impact = this.impact ?: 0F,
        braking = this.braking ?: 0F,
        symmetry = this.symmetry ?: 0F,
        bouncing = this.bouncing ?: 0F,
        average = this.average ?: 0F
    )
}
