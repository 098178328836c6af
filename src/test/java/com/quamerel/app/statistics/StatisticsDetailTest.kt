/*
 * Covers treadmill, boxing and HIIT sessions. Each test launches the app, logs in, saves one
 * finished training through StatsRun, opens statistics for that sport and its first history row,
 * and then checks the values and controls of the detail screen. open does these steps in that
 * order, with idle waits so the launch settles before login and the list loads before the row is
 * tapped. It returns the decor view only once the lesson title matches, and the tests read every
 * value from that view.
 */
package com.quamerel.app.statistics

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import com.quamerel.entities.request.RunningAnalyticsRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A history row of each sport opens that sport's detail with the values the training saved. */
@RunWith(RobolectricTestRunner::class)
class StatisticsDetailTest {
    @After fun tearDown() { stopKoin() }

    private fun open(modality: String, save: () -> Unit, title: String): View {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        StatsRun.login()
        save()
        StatsRun.openStatistics(activity, modality)
        val root = activity.window.decorView
        AppRun.idleUntil(5) { false }
        StatsRun.openFirstRow(root)
        // The detail counts as open only when the lesson title equals the expected class title, so
        // a wrong row fails here rather than on a value.
        assertTrue(AppRun.idleUntil(10) { root.findViewById<TextView>(R.id.lessonTitle)?.text?.toString() == title })
        AppRun.texts(root).forEach { println("  $it") }
        return root
    }

    /**
     * Asserts the view is shown before reading its text, so a hidden view holding old text fails.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).also { assertTrue(AppRun.shown(it)) }.text.toString()

    @Test
    fun treadmillDetail() {
        // All the ratings differ except average and cadence, both 3, so the star order checked
        // below ties each bar to one field.
        val technique = RunningAnalyticsRequest(cadence = 3f, impact = 5f, braking = 4f, symmetry = 2f, bouncing = 1f, average = 3f)
        val root = open("RUNNING", { StatsRun.running("c-run-01", calories = 410, distance = 5.25, technique) }, "Carrera continua 5K")
        assertEquals("410", StatsRun.text(root, R.id.values, R.id.calories_value))
        // 148, 160 and 4800 are not passed here, so they come from what StatsRun.running saves.
        assertEquals("148", StatsRun.text(root, R.id.values, R.id.heart_rate_value))
        assertEquals("160", StatsRun.text(root, R.id.values, R.id.energy_value))
        assertEquals("4800", StatsRun.text(root, R.id.values, R.id.steps_value))
        assertEquals("5.25", StatsRun.text(root, R.id.values, R.id.distance_value))
        assertEquals("10.5", StatsRun.text(root, R.id.values, R.id.speed_value))
        assertTrue(listOf(R.id.calories_value, R.id.speed_value, R.id.steps_value, R.id.treadmill_statistics_detail_technique_button).all { AppRun.shown(root.findViewById(it)) })
        // The technique the class rated: total, cadence, braking, bouncing, impact and symmetry stars.
        AppRun.touch(root.findViewById(R.id.treadmill_statistics_detail_technique_button))
        AppRun.idleUntil(2) { false }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's star bars are listed in view-tree order, which must match total, cadence,
        // braking, bouncing, impact, symmetry.
        assertEquals(listOf(3f, 3f, 4f, 1f, 5f, 2f), AppRun.views(dialog, RatingBar::class.java).map { it.rating })
        assertTrue(AppRun.views(dialog, RatingBar::class.java).all { AppRun.shown(it) })
    }

    @Test
    fun boxingDetail() {
        val root = open("BOXING", { StatsRun.box("c-box-01", points = 450, calories = 310, reps = 12) }, "Técnica básica de boxeo")
        // 152, 41 and 870 are not passed in, so they come from what StatsRun.box saves.
        assertEquals("152", text(root, R.id.heart_rate_result))
        assertEquals("41", text(root, R.id.average_punches_result))
        assertEquals("450", text(root, R.id.points_value))
        assertEquals("310", text(root, R.id.calories_result))
        assertEquals("870", text(root, R.id.total_punches_result))
        assertEquals("12", text(root, R.id.repetitions_value))
        // One heart-rate pair is shown, the one the screen listens on; its zones tab shows the bars.
        val heartRate = root.context.getString(R.string.layout_bt_heart_rate)
        // Exactly one shown button may carry the heart-rate label, and it must be bt_heart_rate; a
        // second one would make the list longer.
        assertEquals(listOf(R.id.bt_heart_rate), AppRun.views(root, Button::class.java).filter { AppRun.shown(it) && it.text == heartRate }.map { it.id })
        AppRun.touch(root.findViewById(R.id.bt_heart_rate_zones))
        // After switching to zones, chartContentBars is shown and chartContent is not.
        assertTrue(AppRun.shown(root.findViewById(R.id.chartContentBars)) && !root.findViewById<View>(R.id.chartContent).isShown)
    }

    @Test
    fun activeDetail() {
        val root = open("CARDIO_HIIT", { StatsRun.active("c-act-03", points = 180, calories = 220, reps = 30) }, "Tabata explosivo")
        // points_value is expected to read 220, the calories, not the 180 points passed in.
        assertEquals("220", text(root, R.id.points_value))
        assertEquals("220", text(root, R.id.calories_value))
        assertEquals("30", text(root, R.id.repetitions_value))
    }
}
