/*
 * Holds one ordered, named annotation whose time text getStartAt turns into a Long through
 * Utils.getTimeFromSegment.
 */
package com.quamerel.entities.response

import com.quamerel.utils.Utils

data class Annotation(
    val order: Int,
    var name: String,
    var instant: String,
    var annotation: String
) {
    fun getStartAt(): Long {
        return Utils.getTimeFromSegment(instant)
    }
}
