/*
 * Pairs a sample's elapsed seconds, stored as text, with its details.
 */
package com.example.punchdetection.domain

data class BoxingTrainingIntervalInfo(
    val time: String,
    val boxingIntervalDetail: BoxingIntervalDetail
)
