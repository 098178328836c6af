/*
 * Mutable model of one punch position, with its running count and highlight flag.
 */
package com.quamerel.app.feature.boxing.statistics.detail

class Punch(val punchPosition: String, var punchCount: Int, var iluminated: Boolean) {}
