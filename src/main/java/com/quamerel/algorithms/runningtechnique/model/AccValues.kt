/*
 * A timed x/y/z sample whose four fields are all mutable.
 */
package com.quamerel.algorithms.runningtechnique.model

data class AccValues(
    var time : Double,
    var x : Double,
    var y : Double,
    var z : Double
)
