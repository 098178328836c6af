/*
 * Reply to unregistering a bike, with a success flag and optional error text.
 */
package com.quamerel.entities.response

data class ResultUnregisterBike(val result: Boolean, val error: String?)
