/*
 * Plain holder pairing an id with a repetition count.
 */
package com.quamerel.storage.entities

class ExersiceReps(
    val id: String,
    val reps: Int
)
