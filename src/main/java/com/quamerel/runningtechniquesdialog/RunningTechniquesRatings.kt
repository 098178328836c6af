/*
 * Turns a RunningTechniques record into per-aspect ratings and packs them into RatingTechniques.
 * Cadence is scored from time spent in each cadence zone. Braking, bouncing and impact share
 * getRankingByMetricType, which scores kpi frequencies against possibleKpis. Symmetry scores kpis
 * by how close they fall to 0.5. The total is a weighted blend of the five ratings. Ratings are
 * recomputed on every call, so getTotalRating recomputes all five.
 */
package com.quamerel.runningtechniquesdialog

import com.quamerel.runalert.RunAlertComponent
import com.quamerel.runalert.SessionEvaluation
import com.quamerel.utils.Utils
import kotlin.math.roundToInt

/**
 * Each getter runs separately here, so the component ratings are computed twice: once for their
 * own fields and again inside getTotalRating.
 */
fun RunningTechniques.mapToRatingTechniques(): RatingTechniques = RatingTechniques(
    ratingCadence = getCadenceRating().toFloat(),
    data = this,
    ratingTotal = getTotalRating().toFloat(),
    ratingBraking = getBrakingRating().toFloat(),
    ratingSymmetry = getSymmetryRating().toFloat(),
    ratingBouncing = getBouncingRating().toFloat(),
    ratingImpact = getBodyImpactRating().toFloat()
)

/**
 * Each zone's seconds, as a share of seconds over the treadmill, is multiplied by that zone's
 * weight. The three products are summed, scaled by 5 and rounded.
 */
fun RunningTechniques.getCadenceRating(): Int =
    ((secondsInOptimalSpmZone.toDouble() / with(Utils) { secondsOverTheTreadmill.noZeroValue() } * RunningTechniques.WEIGHT_OPTIMAL_ZONE) +
            (secondsInNormalSpmZone.toDouble() / with(Utils) { secondsOverTheTreadmill.noZeroValue() } * RunningTechniques.WEIGHT_NORMAL_ZONE) +
            (secondsInOtherSpmZones.toDouble() / with(Utils) { secondsOverTheTreadmill.noZeroValue() } * RunningTechniques.WEIGHT_OTHER_ZONES)).times(5).roundToInt()

/**
 * The components are already rounded to Int before weighting, and the weighted sum is rounded once
 * more.
 */
fun RunningTechniques.getTotalRating(): Int =
    ((getCadenceRating() * RunningTechniques.WEIGHT_CADENCE) +
            (getBodyImpactRating() * RunningTechniques.WEIGHT_BODY_IMPACT) +
            (getBouncingRating() * RunningTechniques.WEIGHT_BOUNCING) +
            (getSymmetryRating() * RunningTechniques.WEIGHT_SYMMETRY) +
            (getBrakingRating() * RunningTechniques.WEIGHT_BRAKE_SPEED)).roundToInt()

fun RunningTechniques.getBrakingRating(): Int =
    getRankingByMetricType(RunAlertComponent.AlertType.BRAKING)

fun RunningTechniques.getBouncingRating(): Int =
    getRankingByMetricType(RunAlertComponent.AlertType.BOUNCING)


fun RunningTechniques.getBodyImpactRating(): Int =
    getRankingByMetricType(RunAlertComponent.AlertType.IMPACT)

// Rates 5 when none of the kpis of this metric matches a known kpi weight
fun RunningTechniques.getRankingByMetricType(
    metricType: RunAlertComponent.AlertType
): Int {
    // Duplicate kpis are kept, so a kpi's count measures how often it occurred.
    val filteredKpis =
        totalKpis.filter { it.metricType == metricType }.map { it.kpi }
    // Only an exact match against a possibleKpis entry counts.
    val hasEvaluations =
        RunningTechniques.possibleKpis.any { evaluation -> filteredKpis.any { it == evaluation.kpi } }
    return when (hasEvaluations) {
        false -> 5
        // Kpis with no possibleKpis match still enlarge the denominator and so lower the score.
        // For example, filtered [a, a, x] with a weighted w gives 2/3 * w * 5.
        true -> RunningTechniques.possibleKpis.sumOf { evaluation ->
            ((filteredKpis.count { it == evaluation.kpi }.toDouble() / with(Utils) { filteredKpis.size.noZeroValue() }) * evaluation.weight)
        }.times(5).roundToInt()
    }
}

// Kpis closer to 0.5 (perfect symmetry) weigh more
fun RunningTechniques.getSymmetryRating(): Int {
    // Only SYMMETRY kpis are rated; every other metric type is dropped.
    val filteredKpis =
        totalKpis.filter { it.metricType == RunAlertComponent.AlertType.SYMMETRY }.map { it.kpi }
    // Only kpis from 0.46 inclusive to 0.55 exclusive count, and the rest are ignored entirely. For example,
    // 0.50, 0.505 and 0.48 give (2*1.0 + 0.6) / 3 * 5 = 4.33, which rounds to 4.
    val count = filteredKpis.count { it >= 0.46 && it < 0.55 }
    // No kpi inside the band means nothing to divide by, and the rating defaults to 5.
    return when (count) {
        0 -> 5
        else -> ((filteredKpis.count { it >= 0.5 && it < 0.51 }
            .toDouble() / count * 1.0) +
                (filteredKpis.count { (it >= 0.49 && it < 0.50) || (it >= 0.51 && it < 0.52) }
                    .toDouble() / count * 0.8) +
                (filteredKpis.count { (it >= 0.48 && it < 0.49) || (it >= 0.52 && it < 0.53) }
                    .toDouble() / count * 0.6) +
                (filteredKpis.count { (it >= 0.47 && it < 0.48) || (it >= 0.53 && it < 0.54) }
                    .toDouble() / count * 0.4) +
                (filteredKpis.count { (it >= 0.46 && it < 0.47) || (it >= 0.54 && it < 0.55) }
                    .toDouble() / count * 0.2)).times(5).roundToInt()
    }
}
