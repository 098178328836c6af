/*
 * Holds the state strings for MovesenseSensorInfo.state, which defaults to DISCONNECTED.
 */
package com.quamerel.sensors.movesense

object SensorStates {
        val CONNECTED: String = "CONNECTED"
        val DISCONNECTED: String = "DISCONNECTED"
        val DISCOVERED: String = "DISCOVERED"
        val ERROR: String = "ERROR"
        val CONNECTING : String = "CONNECTING"
}
