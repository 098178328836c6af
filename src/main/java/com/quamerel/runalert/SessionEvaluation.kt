package com.quamerel.runalert

/**
 * One sample of a running technique metric, as RunAlertComponent received it.
 */
data class SessionEvaluation(
    val metricType: RunAlertComponent.AlertType,
    val kpi: Double
)
