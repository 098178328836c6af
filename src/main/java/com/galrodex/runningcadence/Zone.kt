/*
 * Tags each cadence gauge segment as red, green or yellow.
 */
package com.galrodex.runningcadence

enum class Zone {
    RED, GREEN, YELLOW
}
