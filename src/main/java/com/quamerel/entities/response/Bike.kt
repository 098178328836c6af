/*
 * Bike record whose three string fields default to empty, allowing construction without arguments.
 */
package com.quamerel.entities.response

data class Bike(

	val id: String = "",
	val registerDate: String = "",
	val bikeIdentifier: String = ""
)
