package com.quamerel.app.bike

import com.quamerel.app.feature.bike.bikeclass.di.initPowerInterpolator
import com.quamerel.app.feature.bike.bikeclass.di.initResistanceInterpolator
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI

/** The bike's tables as the bike class is given them: raw resistance to shown, and power over resistance and cadence. */
class BikeRulesTest {

    /** Power of the table's torque (3 Nm plus 0.45 Nm per shown resistance point) at that cadence. */
    private fun watts(shownResistance: Double, rpm: Double) = (3 + 0.45 * shownResistance) * rpm * 2 * PI / 60

    @Test
    fun theInterpolatorsGiveTheGridAtItsPointsAndAStraightLineBetween() {
        val resistance = initResistanceInterpolator()
        val power = initPowerInterpolator()
        // At grid points: raw 50 shows 34.375 and raw 100 shows 100.
        assertEquals(34.375, resistance.interpolate(50.0), 1e-9)
        assertEquals(100.0, resistance.interpolate(100.0), 1e-9)
        assertEquals(watts(34.375, 80.0), power.interpolate(50.0, 80.0), 1e-9)
        // Between them: raw 40 lies 3/13 of the way from 37 (31.25) to 50 (34.375).
        val shown40 = 31.25 + 3.0 / 13 * 3.125
        assertEquals(shown40, resistance.interpolate(40.0), 1e-9)
        assertEquals(watts(34.375, 90.0), power.interpolate(50.0, 90.0), 1e-9)
        assertEquals(watts(shown40, 90.0), power.interpolate(40.0, 90.0), 1e-9)
    }
}
