/*
 * Step states: not yet punched, punched correctly, or punched wrong.
 */
package com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection

enum class State {
    normal, ok, error
}
