/*
 * Pairs an optional session request with its detail response; either may be null when absent.
 */
package com.quamerel.app.feature.common.sessionResume.domain

import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.DetailSession

data class EvaluationCompleteData(
    val sessionData: SessionData? = null,
    val detailSession: DetailSession? = null
)
