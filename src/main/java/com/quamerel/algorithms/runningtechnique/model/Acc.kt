/*
 * Maps a JSON object with keys ArrayAcc and Timestamp through Gson's SerializedName.
 */
package com.quamerel.algorithms.runningtechnique.model

import com.google.gson.annotations.SerializedName

data class Acc (
    @SerializedName("ArrayAcc")
    val arrayAcc : List<ArrayAcc>,
    @SerializedName("Timestamp")
    var timeStamp : Int
)
