/*
 * Drives the statistics screen's history view end to end under Robolectric. Each test launches the
 * app, logs in through StatsRun, saves bike trainings through the app's services and opens
 * statistics on cycling. The first test checks the history list: it loads at least 100 rows, hides
 * the chart, reaches all 101 once scrolled near the end, and the chart returns on the statistics
 * icon. The second opens one ride's detail and checks each shown value and the heart-rate zone
 * bars.
 */
package com.quamerel.app.statistics

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import com.quamerel.app.feature.bike.statistics.detail.BikeStatisticsDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsHistoryTest {
    @After fun tearDown() { stopKoin() }

    @Test
    fun historyListPagesOnScroll() {
        val activity = AppRun.launch().get()
        // The condition never holds, so this only idles the launched app for the whole limit
        // before logging in.
        AppRun.idleUntil(5) { false }
        StatsRun.login()
        // The sessions cycle through c-cyc-01 to c-cyc-04 with rising calories: for it = 5 that is
        // "c-cyc-02" at 105 kcal.
        repeat(101) { StatsRun.bike("c-cyc-0${it % 4 + 1}", 100 + it, 50, 150, 5.0) }
        StatsRun.openStatistics(activity, "CYCLING")
        val root = activity.window.decorView
        AppRun.touch(root.findViewById(R.id.historyIcon))
        val list = root.findViewById<RecyclerView>(R.id.historyRecycler)
        // At least 100 rows is enough here; the list must reach all 101 only after the scroll
        // below.
        assertTrue(AppRun.idleUntil(10) { (list.adapter?.itemCount ?: 0) >= 100 })
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.chartContent).visibility)
        // Measures and lays the list out so it has rows before the scroll; the returned rows are
        // not used.
        StatsRun.rows(list)
        list.smoothScrollToPosition(99)
        assertTrue(AppRun.idleUntil(10) { list.adapter!!.itemCount == 101 })
        // The statistics icon brings the chart back.
        AppRun.touch(root.findViewById(R.id.statisticsIcon))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.chartContent).visibility)
    }

    @Test
    fun bikeRowOpensItsDetail() {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        StatsRun.login()
        // Four samples ten seconds apart, two at 100 bpm and two at 160 bpm, keyed by seconds from
        // the start.
        StatsRun.bike("c-cyc-01", 300, 250, 180, 20.0, heartRates = mapOf(0 to 100, 10 to 100, 20 to 160, 30 to 160))
        StatsRun.openStatistics(activity, "CYCLING")
        val root = activity.window.decorView
        AppRun.idleUntil(5) { false }
        StatsRun.openFirstRow(root)
        assertTrue(AppRun.idleUntil(10) { root.findViewById<TextView>(R.id.lessonTitle)?.text?.toString() == "Subida al Tourmalet" })
        val values = R.id.values
        // These are the averages and totals that StatsRun.bike sends, not values derived from the
        // heart-rate samples, which is why heart rate reads 131.
        assertEquals("250", StatsRun.text(root, values, R.id.energy_value))
        assertEquals("300", StatsRun.text(root, values, R.id.calories_value))
        assertEquals("20", StatsRun.text(root, values, R.id.distance_value))
        assertEquals("28.5", StatsRun.text(root, values, R.id.speed_value))
        assertEquals("131", StatsRun.text(root, values, R.id.heart_rate_value))
        assertEquals("85", StatsRun.text(root, values, R.id.cadence_value))
        assertEquals("180", StatsRun.text(root, values, R.id.power_value))
        assertEquals("12", StatsRun.text(root, values, R.id.resistance_value))
        assertTrue(listOf(R.id.energy_value, R.id.calories_value, R.id.power_value, R.id.chartContent, R.id.btHeartRateZones).all { AppRun.shown(root.findViewById(it)) })
        // Power is plotted first; the zones tab shows seconds per heart-rate zone (age 36: max 184).
        AppRun.touch(root.findViewById(R.id.btHeartRateZones))
        val zones = StatsRun.barChart(root.findViewById(R.id.chartContentBars)).data.getDataSetByIndex(0)
        // Six zones; three of them hold one ten-second gap each.
        assertEquals(listOf(0f, 10f, 0f, 10f, 10f, 0f), (0 until zones.entryCount).map { zones.getEntryForIndex(it).y })
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.any { it is BikeStatisticsDetailFragment })
    }
}
