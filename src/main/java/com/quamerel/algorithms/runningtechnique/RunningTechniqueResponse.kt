/*
 * Pairs computed RunningMetrics with RunningKpis in one value; as a data class it gets equals,
 * copy and toString.
 */
package com.quamerel.algorithms.runningtechnique

import com.quamerel.algorithms.runningtechnique.model.RunningKpis
import com.quamerel.algorithms.runningtechnique.model.RunningMetrics

data class RunningTechniqueResponse (
     val runningMetrics: RunningMetrics,
     val runningKpis: RunningKpis
)
