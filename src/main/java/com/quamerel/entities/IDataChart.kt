/*
 * Describes one chart point: a Float y value, a Long value, and month and day strings.
 */
package com.quamerel.entities

interface IDataChart {
    val y: Float
    val infoXlong: Long
    val month: String
    val day: String
}
