/*
 * Bike registration reply with status, bikes, email and subscription details; error binds to the
 * serialized key "error".
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

data class ResultRegisterBike(val status: Int, val bikes: List<Bike>? = emptyList(), val email: String?,
                              val subscription: Int, val renewalDate: String? = "", @SerializedName("error") val error: String? = "")
