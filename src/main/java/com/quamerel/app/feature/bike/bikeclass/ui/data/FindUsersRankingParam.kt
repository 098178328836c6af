/*
 * Holds the token, session id and start and end times for one ranking request.
 */
package com.quamerel.app.feature.bike.bikeclass.ui.data

data class FindUsersRankingParam(
    val authToken: String,
    val sessionId: String,
    val timeStart: Int,
    val timeEnd: Int
)
