/*
 * Empty marker interface that MovesenseSensorInfo implements as its device-info supertype.
 */
package com.quamerel.sensors.movesense

interface SensorDeviceInfo
