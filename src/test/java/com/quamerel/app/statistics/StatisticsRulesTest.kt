/*
 * Calls StatisticsFragment's private week and month totals by reflection on a day list shaped like
 * the server's month summary. Calendar numbers Sunday as 1, so DAY_OF_WEEK equals the number of
 * days from Sunday through today. DAY_OF_MONTH likewise counts the days from the first of the
 * month. On a Wednesday the 15th, ten kcal a day gives 40 for the week and 150 for the month.
 */
package com.quamerel.app.statistics

import com.quamerel.app.ui.home.statistics.StatisticsFragment
import com.quamerel.entities.DaysHistorial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The week and month totals of the statistics screen over the month summary's day list. */
@RunWith(RobolectricTestRunner::class)
class StatisticsRulesTest {
    private val fragment = StatisticsFragment()

    @After fun tearDown() { stopKoin() }

    /**
     * Needs a declared method taking exactly one List and returning Int; a renamed method makes
     * getDeclaredMethod throw.
     */
    private fun total(name: String, days: List<DaysHistorial>): Int =
        StatisticsFragment::class.java.getDeclaredMethod(name, List::class.java).apply { isAccessible = true }
            .invoke(fragment, days) as Int

    /** The summary as the server sends it: one day per entry, ending today, a month long. */
    private fun month(calories: (Int) -> Int): List<DaysHistorial> {
        // Starts one month back plus a day: on 15 March the list runs from 16 February through 15
        // March.
        val day = Calendar.getInstance().apply { add(Calendar.MONTH, -1); add(Calendar.DAY_OF_MONTH, 1) }
        val today = Calendar.getInstance()
        val list = mutableListOf<DaysHistorial>()
        // day is built before today, so its clock time is never later, and today's entry stays in.
        while (!day.after(today)) {
            list += DaysHistorial().apply {
                // calories receives the entry's index, and each day counts as one session.
                setDay("${day.get(Calendar.DAY_OF_MONTH)}"); this.calories = calories(list.size); totalSessions = 1
            }
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    @Test
    fun weekCountsFromSundayAndMonthFromTheFirst() {
        val days = month { 10 }
        val weekDays = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val monthDays = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        assertEquals(10 * weekDays, total("getWeekCalories", days))
        assertEquals(weekDays, total("getWeekSessions", days))
        assertEquals(10 * monthDays, total("getMonthCalories", days))
        assertEquals(monthDays, total("getMonthSessions", days))
    }

    @Test
    fun shortListsSumWhatTheyHold() {
        // Keeps yesterday and today; on a Sunday only today is in the week, so 7, otherwise 14.
        val two = month { 7 }.takeLast(2)
        val expectedWeek = 7 * minOf(2, Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
        assertEquals(expectedWeek, total("getWeekCalories", two))
        // Every total of an empty list is 0.
        assertEquals(0, total("getWeekCalories", emptyList()))
        assertEquals(0, total("getWeekEnergy", emptyList()))
        assertEquals(0, total("getWeekPoints", emptyList()))
        assertEquals(0, total("getWeekRepetitions", emptyList()))
        assertEquals(0, total("getMonthCalories", emptyList()))
    }
}
