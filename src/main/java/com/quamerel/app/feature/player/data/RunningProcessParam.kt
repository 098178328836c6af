/*
 * Pairs an array of AccContent readings with a Double speed as one parameter.
 */
package com.quamerel.app.feature.player.data

import com.quamerel.algorithms.runningtechnique.model.AccContent

data class RunningProcessParam(
    val dataAcc: Array<AccContent>,
    val speed: Double,
)
