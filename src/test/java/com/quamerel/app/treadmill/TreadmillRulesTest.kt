package com.quamerel.app.treadmill

import android.app.Activity
import android.os.Looper
import com.quamerel.app.AppRun
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillComputations
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillMetrics
import com.quamerel.runalert.RunAlertComponent
import com.quamerel.runalert.RunAlertComponent.AlertType
import com.quamerel.runalert.SessionEvaluation
import com.quamerel.runningtechniquesdialog.RunningTechniques
import com.quamerel.runningtechniquesdialog.mapToRatingTechniques
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The treadmill's computations, the run alerts' limits and the technique rating's stars. */
@RunWith(RobolectricTestRunner::class)
class TreadmillRulesTest {
    @After fun tearDown() { stopKoin() }

    @Test
    fun theTreadmillsValuesGiveDistancePowerEnergyPaceAndCalories() {
        val metrics = TreadmillMetrics()
        val computations = TreadmillComputations(metrics)
        // The treadmill sends tenths of km/h; 12.5 km/h for 2 s is 6.94 m.
        computations.computeCurrentDistance("125", 2f)
        computations.computeCurrentDistance("not a speed", 2f)
        assertEquals(12.5, metrics.speed.currentSpeed, 0.0)
        assertEquals(2 * 12.5 * 2 / 3600, metrics.distance.totalDistance, 1e-9)
        // 70 kg at 10 km/h: 190.6 W on the flat, plus 95.4 W up a 5 % slope, less down one.
        computations.computePower(10.0, 70, 5.0)
        assertEquals(285.9, metrics.power.currentPower, 0.1)
        computations.computePower(10.0, 70, -5.0)
        assertEquals(95.2, metrics.power.currentPower, 0.1)
        computations.computeCurrentEnergy(200.0, 2f)
        assertEquals(0.4, metrics.energy.totalEnergy, 1e-9)
        // Pace is minutes a kilometre; a stopped belt records the 99.9 cap.
        computations.computeRhythm(12.0)
        assertEquals(5.0, metrics.rhythm.currentRhythm, 0.0)
        computations.computeRhythm(0.0)
        assertEquals(99.9, metrics.rhythm.currentRhythm, 0.0)
        assertEquals(5.0, metrics.rhythm.maxRhythm, 0.0)

        // Running (over 7.5 km/h) burns per kilometre and kilo, steep walking from the oxygen uptake, other walking from the slope's polynomial.
        assertEquals(0.0, computations.getTreadmillCaloriesWithSlope(70, 0.0, 10.0, 0.0, 1800.0), 0.0)
        assertEquals(0.95 * 70 * 5 * 1.06, computations.getTreadmillCaloriesWithSlope(70, 5.0, 10.0, 0.0, 1800.0), 1e-6)
        assertEquals(661.5, computations.getTreadmillCaloriesWithSlope(70, 1.0, 6.0, 10.0, 3600.0), 0.1)
        assertEquals(143.0, computations.getTreadmillCaloriesWithSlope(70, 1.0, 5.0, 0.0, 1800.0), 0.5)
    }

    @Test
    fun anAlertShowsOnTheFifthOutOfLimitSampleOfAWindowOnceTheSpeedIsSteady() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val alert = RunAlertComponent(screen, Robolectric.buildAttributeSet().build())
        screen.setContentView(alert)
        val sample = { type: AlertType, value: Double, speed: Double -> alert.increaseMaxAlerts(); alert.showAlert(type, value, speed) }
        // A belt at one speed since the start: in-limit samples count for nothing (bouncing at its kpi, symmetry
        // between 0.47 and 0.53), three out of ten are not yet an alert.
        sample(AlertType.BOUNCING, 0.6, 0.0)
        repeat(6) { sample(AlertType.SYMMETRY, 0.53, 0.0) }
        repeat(3) { sample(AlertType.SYMMETRY, 0.44, 0.0) }
        assertEquals(emptyList<String>(), AppRun.texts(alert))
        // The window of ten is full: the next one counts from nothing, and its fifth out-of-limit sample shows for 3 s.
        repeat(4) { sample(AlertType.SYMMETRY, 0.56, 0.0) }
        assertEquals(emptyList<String>(), AppRun.texts(alert))
        sample(AlertType.SYMMETRY, 0.56, 0.0)
        assertEquals(listOf("Your stride is not symmetric"), AppRun.texts(alert))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(emptyList<String>(), AppRun.texts(alert))
        // For 5 s after the speed changes nothing shows, however far out the samples are.
        alert.updateSpeedForDetectAcceleration(12.0)
        repeat(5) { sample(AlertType.BRAKING, 0.2, 12.0) }
        assertEquals(emptyList<String>(), AppRun.texts(alert))
        // Every sample is kept for the rating, shown or not.
        assertEquals(20, alert.totalSessionMetrics.size)
    }

    @Test
    fun theTechniqueStarsWeighTheCadenceZonesAndEachMetricsKpis() {
        val kpis = listOf(SessionEvaluation(AlertType.BRAKING, 1.0), SessionEvaluation(AlertType.BRAKING, 0.6),
            SessionEvaluation(AlertType.BRAKING, 0.55),
            SessionEvaluation(AlertType.SYMMETRY, 0.50), SessionEvaluation(AlertType.SYMMETRY, 0.505),
            SessionEvaluation(AlertType.SYMMETRY, 0.48), SessionEvaluation(AlertType.SYMMETRY, 0.60),
            SessionEvaluation(AlertType.IMPACT, 0.33))
        val rating = RunningTechniques(50, 0, 50, kpis, 100).mapToRatingTechniques()
        // Cadence: (50 s optimal + 50 s in other zones x 0.275) of 100 s = 3.19 stars.
        assertEquals(3f, rating.ratingCadence)
        // Braking: kpis 1.0 and 0.6 weigh themselves, the unknown 0.55 nothing: (1.0 + 0.6) / 3 x 5 = 2.67.
        assertEquals(3f, rating.ratingBraking)
        // Symmetry: 0.5 and 0.505 are perfect, 0.48 is 0.6, and 0.60 is left out: 2.6 / 3 x 5 = 4.33.
        assertEquals(4f, rating.ratingSymmetry)
        // No known kpi at all (impact) or no samples (bouncing) is five stars.
        assertEquals(5f, rating.ratingImpact)
        assertEquals(5f, rating.ratingBouncing)
        // Total: 3 x 0.35 + 5 x 0.1 + 5 x 0.2 + 4 x 0.2 + 3 x 0.15 = 3.8.
        assertEquals(4f, rating.ratingTotal)
        // No time on the belt rates the cadence 0 rather than failing on 0 / 0.
        assertEquals(0f, RunningTechniques(0, 0, 0, emptyList(), 0).mapToRatingTechniques().ratingCadence)
    }
}
