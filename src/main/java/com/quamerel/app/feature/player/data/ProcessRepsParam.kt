/*
 * Wraps an array of DataRaw samples as a single parameter object.
 */
package com.quamerel.app.feature.player.data

import com.quamerel.algorithms.repcounting.DataRaw

data class ProcessRepsParam(
    val dataRaw: Array<DataRaw>
)
