/*
 * Holds the mutable state of one step in an expected combo.
 */
package com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection

data class ComboPunchState(
    var state: State
)
