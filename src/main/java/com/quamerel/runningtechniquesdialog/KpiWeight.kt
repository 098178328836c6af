/*
 * Pairs a KPI value with the weight that goes with it.
 */
package com.quamerel.runningtechniquesdialog

data class KpiWeight(
    val kpi: Double,
    val weight: Double
)
