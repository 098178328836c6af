/*
 * Bundles the four arguments taken by findUsersInSession and findSegmentUserRanking.
 */
package com.quamerel.app.feature.player.data

data class FindUsersRankingParam(
    val authToken: String,
    val sessionId: String,
    val timeStart: Int,
    val timeEnd: Int
)
