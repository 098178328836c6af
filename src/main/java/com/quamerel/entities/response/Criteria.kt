/*
 * Mutable, nullable search criteria, each defaulting to an empty string, that can be flattened
 * into a map.
 */
package com.quamerel.entities.response

import com.google.gson.annotations.SerializedName

/**
 * mode uses the JSON name modalidad, the same key that toMap emits.
 */
data class Criteria(
    var duration: String?= "",
    var language: String?= "",
    var maxDifficulty: String?= "",
    var maxValuation: String?= "",
    var minDifficulty: String?= "",
    var minValuation: String?= "",
    var music: String?= "",
    var trainer: String?= "",
    var type: String?= "",
    @SerializedName("modalidad")
    var mode: String?= "",
) {
    /**
     * Always returns all ten keys and turns null fields into empty strings, so a null trainer
     * still maps trainer to an empty value.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            "duration" to duration.orEmpty(),
            "language" to language.orEmpty(),
            "maxDifficulty" to maxDifficulty.orEmpty(),
            "maxValuation" to maxValuation.orEmpty(),
            "minDifficulty" to minDifficulty.orEmpty(),
            "minValuation" to minValuation.orEmpty(),
            "music" to music.orEmpty(),
            "trainer" to trainer.orEmpty(),
            "type" to type.orEmpty(),
            "modalidad" to mode.orEmpty()
        )
    }
}
