/*
 * Pairs an Int i with a Double yReal; both fields are read-only.
 */
package com.quamerel.algorithms.runningtechnique.model

data class SamplingPoint (
    val i: Int,
    val yReal: Double
)
