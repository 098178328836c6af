/*
 * Wraps a single PlayLog so it travels as one parameter object.
 */
package com.quamerel.app.feature.player.data

import com.quamerel.storage.entities.PlayLog

data class DigitalParam(val playLog: PlayLog)
