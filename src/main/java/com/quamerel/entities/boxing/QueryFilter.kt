/*
 * Holds optional search criteria and turns them into a key-value map in which only the non-null
 * fields become entries, while page is always included.
 */
package com.quamerel.entities.boxing

data class QueryFilter(
    var profileId: String? = null,

    var duration: String? = null,

    var trainer: String? = null,

    var type: String? = null,

    var music: String? = null,

    var minDifficulty: Int? = null,

    var maxDifficulty: Int? = null,

    var minValuation: Int? = null,

    var maxValuation: Int? = null,

    var favourite: Boolean? = null,

    var done: Boolean? = null,

    var doneByFriend: Boolean? = null,

    var language: String? = null,

    var page: Int
) {
    /**
     * Builds a fresh map on each call, so later edits to the vars do not alter maps that were
     * already returned.
     */
    fun createQueryMap(): MutableMap<String, Any> {
        val queryMap = hashMapOf<String, Any>()

        // Each null field is skipped, so a filter with every field null yields only the Page key;
        // for example, QueryFilter(page = 2) gives {Page=2}.
        profileId?.let { queryMap["ProfileId"] = it }
        duration?.let { queryMap["Duration"] = it }
        trainer?.let { queryMap["Trainer"] = it }
        type?.let { queryMap["Type"] = it }
        music?.let { queryMap["Music"] = it }
        minDifficulty?.let { queryMap["MinDifficulty"] = it }
        maxDifficulty?.let { queryMap["MaxDifficulty"] = it }
        minValuation?.let { queryMap["MinValuation"] = it }
        maxValuation?.let { queryMap["MaxValuation"] = it }
        favourite?.let { queryMap["Favourite"] = it }
        done?.let { queryMap["Done"] = it }
        doneByFriend?.let { queryMap["DoneByFriend"] = it }
        language?.let { queryMap["Language"] = it }
        queryMap["Page"] = page

        return queryMap
    }
}
