/*
 * One page of SessionHistorial results with its page number, size and overall totals.
 */
package com.quamerel.entities.response

data class FilterPageHistorical(
    val pageNumber: Int,
    val pageSize: Int,
    val totalNumberOfPages: Int,
    val totalNumberOfRecords: Int,
    val results: List<SessionHistorial>
)
