/*
 * Pairs an Acc batch with a speed; both fields are read-only.
 */
package com.quamerel.algorithms.runningtechnique.model

data class AccContent(
    val acc: Acc,
    val actualSpeed: Double
)
