package com.quamerel.app.ui.home.statistics

import androidx.core.os.bundleOf
import app.quamerel.com.quamerel.R
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.feature.boxing.statistics.detail.BoxingDetailSessionData
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.DetailSession
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.navigateSafe
import java.util.Date

class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    private lateinit var chartManager: BarChartManager
    private var listDays: MutableList<DaysHistorial> = mutableListOf()
    private var listDaysToSend: MutableList<DaysHistorial> = mutableListOf()
    private var timesSwipe = 0
    private var elementNumber = 0

    private val historyAdapter: AdapterSession =
        AdapterSession { position, lesson, date, sport, modality ->
            onClickItemList(position, lesson, date, sport, modality)
        }

    private var tabSelected: String = ""

    private fun onClickItemList(
        position: Int,
        lesson: String,
        date: Date,
        sport: String,
        modality: String?
    ) {
        // Marks the row before the navigation. For an unrecognised sport, the row is still marked
        // and the jobs are still cancelled, but nothing navigates.
        historyAdapter.setSelected(position)
        statisticsViewModel.cancelCoroutinesJobs()
        when (sport) {
            "CYCLING" -> {
                navigateSafe(
                    R.id.action_statisticsFragment_to_bikeStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality
                    )
                )
            }
            "BOXING" -> {

                // Boxing gets the lesson id inside a BoxingDetailSessionData instead of as
                // training_id.
                navigateSafe(
                    R.id.action_statisticsFragment_to_boxingStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.boxing_training_domain_info) to BoxingDetailSessionData().copy(
                            detailSession = DetailSession().copy(
                                lessonId = lesson
                            )
                        ),
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality
                    )
                )
            }
            "RUNNING" -> {
                // Running and active also pass modality, which may be null.
                navigateSafe(
                    R.id.action_statisticsFragment_to_treadmillStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality,
                        getString(R.string.modality_selected) to modality
                    )
                )
            }
            "ACTIVE" -> {
                navigateSafe(
                    R.id.action_statisticsFragment_to_activeStatisticsDetailFragment,
                    bundleOf(
                        getString(R.string.origin) to "StatisticsFragment",
                        getString(R.string.training_id) to lesson,
                        getString(R.string.nav_session_date) to date,
                        getString(R.string.sport_selected) to statisticsViewModel.selectedModality,
                        getString(R.string.modality_selected) to modality
                    )
                )
            }
        }

    }

    private fun getMonthSessions(dayList: List<DaysHistorial>): Int {
        var sumMonthSessions = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        // Matches entries by their day-of-month string, not by list position. Entries with a null
        // or empty day are skipped, and days after numberOfDays are never read. If two entries
        // share a day number, only the first one counts.
        for (i in 1..numberOfDays) {
            sumMonthSessions +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    // toInt throws if a non-empty day is not numeric.
                    i == it.day?.toInt()
                }?.totalSessions ?: 0
        }
        return sumMonthSessions
    }

    private fun getWeekSessions(dayList: List<DaysHistorial>): Int {
        var sumWeekSessions = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        // Expects dayList to end with the current day and hold at least numberOfDays entries. If
        // numberOfDays is 3, this sums the last three entries.
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekSessions +=
                dayList[i].totalSessions
        }
        return sumWeekSessions
    }

    private fun getWeekPoints(dayList: List<DaysHistorial>): Int {
        var sumWeekPoints = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekPoints +=
                dayList[i].totalPoints
        }
        return sumWeekPoints
    }

    private fun getMonthsPoints(dayList: List<DaysHistorial>): Int {
        var monthPoints = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            monthPoints +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }?.totalPoints ?: 0
        }
        return monthPoints
    }

    private fun getWeekCalories(dayList: List<DaysHistorial>): Int {
        var sumWeekCalories = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekCalories +=
                dayList[i].calories
        }
        return sumWeekCalories
    }

    private fun getMonthCalories(dayList: List<DaysHistorial>): Int {
        var sumMonthCalories = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            sumMonthCalories +=
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }?.calories ?: 0
        }
        return sumMonthCalories
    }

    private fun getWeekRepetitions(dayList: List<DaysHistorial>): Int {
        var sumWeekRepetitions = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            // A day whose reps is null adds nothing.
            dayList[i].reps?.forEach { rep ->
                sumWeekRepetitions += rep.reps
            }
        }
        return sumWeekRepetitions
    }

    private fun getMonthRepetitions(dayList: List<DaysHistorial>): Int {
        var sumMonthRepetitions = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            val day =
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }
            day?.reps?.forEach { rep ->
                sumMonthRepetitions += rep.reps
            }
        }
        return sumMonthRepetitions
    }

    private fun getWeekEnergy(dayList: List<DaysHistorial>): Int {
        var sumWeekEnergy = 0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekEnergy +=
                dayList[i].energy
        }
        return sumWeekEnergy
    }

    private fun getMonthEnergy(dayList: List<DaysHistorial>, sportSelected: String): Int {
        var sumMonthEnergy = 0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            // Any sport other than these three adds nothing, so the result is 0.
            when (sportSelected) {
                "CYCLING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.cyclingEnergy ?: 0
                }
                "RUNNING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.runningEnergy ?: 0
                }
                "BOXING" -> {
                    sumMonthEnergy +=
                        dayList.filter { !it.day.isNullOrEmpty() }.find {
                            i == it.day?.toInt()
                        }?.boxingEnergy ?: 0
                }
            }
        }
        return sumMonthEnergy
    }

    private fun getWeekDistance(dayList: List<DaysHistorial>): Double {
        var sumWeekDistance = 0.0
        val numberOfDays = Utils.getDaysFromStartOfWeek()
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekDistance += dayList[i].distance
        }
        return sumWeekDistance
    }

    private fun getMonthDistance(dayList: List<DaysHistorial>, sportSelected: String): Double {
        var sumMonthDistance = 0.0
        val numberOfDays = Utils.getDaysFromStartOfMonth()
        for (i in 1..numberOfDays) {
            val result =
                dayList.filter { !it.day.isNullOrEmpty() }.find {
                    i == it.day?.toInt()
                }
            if (result != null) {
                // Only cycling and running have a distance here. Any other sport gives 0.0.
                when (sportSelected) {
                    "CYCLING" -> {
                        sumMonthDistance += result.cyclingDistance
                    }
                    "RUNNING" -> {
                        sumMonthDistance += result.runningDistance
                    }
                }
            }
        }
        return sumMonthDistance
    }

    private fun getWeekPower(dayList: List<DaysHistorial>): Float {
        var sumWeekPower = 0f
        // Counts the last 7 list entries, or all of them if there are fewer. It does not use the
        // calendar week like the other week sums, so a list of 4 entries sums all 4.
        val numberOfDays = if (dayList.size < 7) dayList.size else 7
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumWeekPower += dayList[i].power
        }
        return sumWeekPower
    }

    private fun getMonthPower(dayList: List<DaysHistorial>): Float {
        var sumMonthPower = 0f
        // Same rule as getWeekPower with a 30-entry cap, not the calendar month.
        val numberOfDays = if (dayList.size < 30) dayList.size else 30
        for (i in (dayList.size - 1) downTo (dayList.size - numberOfDays)) {
            sumMonthPower += dayList[i].power
        }
        return sumMonthPower
    }

    // Shows the next page of older days on the chart: 15 days on tablets, 10 on phones.
    override fun onRightSwipe() {
        if (resourceUtils.isTablet) {
            if (elementNumber < listDays.size) {
                timesSwipe++
                listDaysToSend.clear()
                if (listDays.size > (elementNumber + 15)) {
                    // Reverses so index 0 is the newest day, takes the next block back from
                    // elementNumber, then reverses again so the chart gets oldest-first order.
                    // Example with 25 days and elementNumber 10: reversed indices 10..19 are
                    // listDays[5..14], and elementNumber becomes 20.
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 15).reversed())
                    elementNumber += 15
                } else {
                    // Last, shorter page: takes everything still left. With 25 days and
                    // elementNumber 20 it sends listDays[0..4].
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, listDays.size).reversed())
                    // Same as setting elementNumber to listDays.size, so the guard above blocks
                    // any later swipe.
                    elementNumber += listDays.size - elementNumber
                }
                chartManager.setData(
                    listDaysToSend,
                    DaysHistorial.CURRENT_TYPE,
                    statisticsViewModel.selectedModality
                )
                setGraphDays()
            }
        } else {
            if (elementNumber < listDays.size) {
                timesSwipe++
                listDaysToSend.clear()
                // Uses ">" so a remainder of exactly 10 days goes through the else branch, which
                // sends the same 10 days.
                if (listDays.size > (elementNumber + 10)) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 10).reversed())
                    elementNumber += 10
                } else {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber, listDays.size).reversed())
                    elementNumber += listDays.size - elementNumber
                }
                chartManager.setData(
                    listDaysToSend,
                    DaysHistorial.CURRENT_TYPE,
                    statisticsViewModel.selectedModality
                )
                setGraphDays()
            }
        }
        // Logged on every swipe, even when the guard skipped the update because no older days were
        // left.
        analyticsHelper.firebaseAnalytics.logEvent("stats_historic_right") {
            param("tab", tabSelected)
        }

    }

}
