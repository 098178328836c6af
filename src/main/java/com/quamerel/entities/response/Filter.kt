/*
 * Describes a named filter with its options, its search criteria name and optional, changeable
 * text.
 */
package com.quamerel.entities.response

data class Filter (
        val name:String,
        val options:List<Option>,
        val searchCriteriaName:String,
        var text:String?=null
)
