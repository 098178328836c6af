/*
 * Holds x, y, z values and a time, each defaulting to 0.0.
 */
package com.quamerel.storage.entities

data class TreadmillData(val x: Double = 0.0, val y:Double = 0.0, val z: Double = 0.0, val time: Double = 0.0)
