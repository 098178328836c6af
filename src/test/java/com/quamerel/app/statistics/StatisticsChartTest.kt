/*
 * Checks the statistics bar chart using a fixture of two rides today that StatsRun builds. Each
 * metric button redraws today's bar, the arrows page the date window, and highlighting today's bar
 * selects a session in the history list. Every expected number is fixed by that fixture.
 */
package com.quamerel.app.statistics

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsChartTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Gives a day counted back from now as day/month with no zero padding; Calendar months start
     * at 0, hence the +1.
     */
    private fun dayMonth(daysAgo: Int): String = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        .let { "${it.get(Calendar.DAY_OF_MONTH)}/${it.get(Calendar.MONTH) + 1}" }

    @Test
    fun metricButtonsRedrawAndArrowsPageDays() {
        val root = StatsRun.twoRidesToday()

        // Power first (the day's mean power), then each button plots its own metric for today.
        assertEquals(160f, StatsRun.lastBar(root), 0.01f)
        AppRun.touch(root.findViewById(R.id.energyButton))
        assertEquals(340f, StatsRun.lastBar(root), 0.01f)
        AppRun.touch(root.findViewById(R.id.distanceButton))
        assertEquals(28.5f, StatsRun.lastBar(root), 0.01f)
        AppRun.touch(root.findViewById(R.id.caloriesButton))
        assertEquals(420f, StatsRun.lastBar(root), 0.01f)

        // The window ends today; the "previous" arrow pages ten days back, "next" returns.
        val days = root.findViewById<TextView>(R.id.daysInGraph)
        // The label reads start - end, and the current window ends today.
        assertEquals(dayMonth(0), days.text.split(" - ")[1])
        AppRun.touch(root.findViewById(R.id.previousWeek))
        // One tap moves the window ten days back, to the ten days ending ten days ago. Today is
        // then off the chart, so the last bar is 0.
        assertEquals("${dayMonth(19)} - ${dayMonth(10)}", days.text.toString())
        assertEquals(0f, StatsRun.lastBar(root), 0.01f)
        AppRun.touch(root.findViewById(R.id.nextWeek))
        assertEquals("${dayMonth(9)} - ${dayMonth(0)}", days.text.toString())
        assertEquals(420f, StatsRun.lastBar(root), 0.01f)

        // A tap on today's bar selects one of today's sessions in the history list.
        val chart = StatsRun.barChart(root.findViewById(R.id.chartContent))
        // x = 9 is the last of the window's ten days, which is today, on data set 0. The final
        // true calls the chart's listeners as a tap would.
        chart.highlightValue(9f, 0, true)
        val adapter = root.findViewById<RecyclerView>(R.id.historyRecycler).adapter!!
        // positionSelected is private on the adapter and is read by reflection; either of today's
        // two rows counts.
        val selected = adapter.javaClass.getDeclaredField("positionSelected").apply { isAccessible = true }.getInt(adapter)
        assertTrue(selected in 0..1)
    }
}
