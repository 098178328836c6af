/*
 * Holds mutable resistance and cadence readings, both starting at zero.
 */
package com.quamerel.app.feature.bike.bikeclass.viewmodels

data class PowerInputBuffer(
    var resistance: Double = 0.0,
    var cadence: Double = 0.0
)
