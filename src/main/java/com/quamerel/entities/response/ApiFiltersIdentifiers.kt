/*
 * Compile-time string constants naming filter keys, with min/max pairs for difficulty and
 * valuation.
 */
package com.quamerel.entities.response

object ApiFiltersIdentifiers {
    const val trainer = "trainer"
    const val minDifficulty = "minDifficulty"
    const val maxDifficulty = "maxDifficulty"
    const val type ="type"
    const val all = "all"
    /**
     * Unlike every other constant here, this value differs from the constant's own name.
     */
    const val modality = "modalidad"
    const val language = "language"
    const val music = "music"
    const val done = "done"
    const val favourite = "favourite"
    const val minValuation = "minValuation"
    const val maxValuation = "maxValuation"
    const val duration = "duration"
}
