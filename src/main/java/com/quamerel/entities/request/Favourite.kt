/*
 * Pairs a profile id with a session id as one immutable value.
 */
package com.quamerel.entities.request

data class Favourite(val profileId: String, val sessionId: String)
