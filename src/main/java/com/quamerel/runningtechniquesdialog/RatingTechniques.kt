/*
 * Holds per-technique ratings and a total, all defaulting to zero, plus the optional session data
 * behind them; toLog turns that data's zone-second counts into one line of text.
 */
package com.quamerel.runningtechniquesdialog

data class RatingTechniques(
    val ratingCadence: Float = 0F,
    val ratingImpact: Float = 0F,
    val ratingBraking: Float = 0F,
    val ratingSymmetry: Float = 0F,
    val ratingBouncing: Float = 0F,
    val ratingTotal: Float = 0F,
    val data: RunningTechniques? = null
) {
    /**
     * Each count falls back to 0 when data is null, so a default instance still gives a full line.
     */
    fun toLog(): String {
        return "" +
                " sOpt ${data?.secondsInOptimalSpmZone ?: 0L}," +
                " sec in Normal Zone ${data?.secondsInNormalSpmZone ?: 0L}" +
                " sec in Other Zones ${data?.secondsInOtherSpmZones ?: 0L}" +
                " total seconds ${data?.secondsOverTheTreadmill ?: 0L}"

    }
}
