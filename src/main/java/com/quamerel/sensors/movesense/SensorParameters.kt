/*
 * Empty marker interface that declares no members, so implementers need nothing more.
 */
package com.quamerel.sensors.movesense

interface SensorParameters
