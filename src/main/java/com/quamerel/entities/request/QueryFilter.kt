/*
 * Holds optional filter criteria and a required page number, and turns them into a string-keyed
 * map. Every criterion defaults to null, so callers set only the ones they need. createQueryMap
 * then copies each non-null criterion under a capitalized key.
 */
package com.quamerel.entities.request

data class QueryFilter(var profileId: String? = null,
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
                       var page: Int) {

    /**
     * Values keep their own types (String, Int or Boolean) as Any. For example, minDifficulty = 2,
     * done = false and page = 0 give {MinDifficulty=2, Done=false, Page=0}, and every other key is
     * absent.
     */
    fun createQueryMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        profileId?.let {
            map["ProfileId"] = it
        }
        duration?.let {
            map["Duration"] = it
        }
        trainer?.let {
            map["Trainer"] = it
        }
        type?.let {
            map["Type"] = it
        }
        music?.let {
            map["Music"] = it
        }
        minDifficulty?.let {
            map["MinDifficulty"] = it
        }
        maxDifficulty?.let {
            map["MaxDifficulty"] = it
        }
        minValuation?.let {
            map["MinValuation"] = it
        }
        maxValuation?.let {
            map["MaxValuation"] = it
        }
        favourite?.let {
            map["Favourite"] = it
        }
        done?.let {
            map["Done"] = it
        }
        doneByFriend?.let {
            map["DoneByFriend"] = it
        }
        language?.let {
            map["Language"] = it
        }

        // Page is the only entry written unconditionally, so the returned map is never empty.
        map["Page"] = page
        return map
    }
}
