/*
 * Bundles the token, profile, session and modality for a count-on-me signup request.
 */
package com.quamerel.app.feature.calendar.data

import com.quamerel.selectmodality.Modality

class CountOnMeParams(val sessionToken: String, val profileId: String, val sessionId: String, val modality: Modality)
