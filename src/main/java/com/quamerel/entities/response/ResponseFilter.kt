/*
 * Holds one page of Session results plus paging totals for the whole result set.
 */
package com.quamerel.entities.response

data class ResponseFilter(val pageNumber: Int,
                          val pageSize: Int,
                          val totalNumberOfPages: Int,
                          val totalNumberOfRecords: Int,
                          val results: List<Session>)
