/*
 * Mutable counters for each alert type and maxAlerts, all starting at zero.
 */
package com.quamerel.runalert

data class CountAlertType (
    var bouncing: Int = 0,
    var impact: Int = 0,
    var braking: Int = 0,
    var symmetry: Int = 0,
    var maxAlerts: Int = 0
)
