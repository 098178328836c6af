/*
 * Session summary that Gson fills from JSON, mapping short keys to averages and totals through
 * @SerializedName, with per-key samples kept in a map.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class BikeSessionData (
	var id: String,
	var profile: String,
	var session: String,
	@SerializedName("aP") var aP: Float = 0F,
	@SerializedName("aW") var averagePower: Float = 0F,
	@SerializedName("aC") var averageCadence: Float = 0F,
	@SerializedName("aS") var averageSpeed: Float = 0F,
	@SerializedName("tK") var totalCalories: Int,
	@SerializedName("aH") var averageHeartRate: Int,
	@SerializedName("tD") var totalDistance: Float = 0F,
	@SerializedName("te") var totalEnergy: Int,
	@SerializedName("aR") var averageResistance: Float = 0F,
	var difficulty: Int? = null,
	var valuation: Boolean,
	@SerializedName("val") var values:HashMap<String, BikeSessionValues>
)
