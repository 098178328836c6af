/*
 * One punch slot's label, hit count and highlight flag, all mutated in place.
 */
package com.velnevio.punchRankingCounter

class Punch(val punchPosition: String, var punchCount: Int, var iluminated: Boolean)
