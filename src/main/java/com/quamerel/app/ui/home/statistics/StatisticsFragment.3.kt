package com.quamerel.app.ui.home.statistics

import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe

/**
 * Hosts one history list and one month-day list shared by all sports; each sport adds to them
 * through its own observers.
 */
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener
{
    private val historyAdapter: AdapterSession = AdapterSession()
    // Page numbers already received, kept per sport, so each page sets up the pager once. If page
    // 2 arrives twice, setupPage runs only on the first delivery.
    private val listDownloadedPagesCycling: MutableList<Int> = mutableListOf<Int>()
    private val listDownloadedPagesRunning: MutableList<Int> = mutableListOf<Int>()
    private val listDownloadedPagesWalking: MutableList<Int> = mutableListOf<Int>()
    private val listDownloadedPagesBoxing: MutableList<Int> = mutableListOf<Int>()

    // The first month summary to arrive fills this list, and its objects become the day entries
    // themselves. Later summaries only write into days already here, matched by date.
    private var listDays: MutableList<DaysHistorial> = mutableListOf()

    // Each pager request asks for more history for the current profile, passing on the value the
    // listener supplies.
    private val pagerListener: PagerScrollListener = PagerScrollListener { presenter.downloadMoreHistorical(sessionManager.profileID, it) }

    /*
    ******************************************** ADAPTER ****************************************************************************
     */
    private val allStatisticsAdapter: AllStatisticsAdapter = AllStatisticsAdapter()

    private fun observeWalkingStatistics() {
        observe(this, statisticsViewModel.walkingHistorical) {
            // Loading is cleared first, so the pager can ask for another page even when this page
            // was seen before.
            pagerListener.loading(false)
            // map is used only to tag each result in place, and its return value is dropped.
            // Walking is tagged as sport RUNNING with modality WALKING.
            it.results.map { obj -> obj.sport = "RUNNING"; obj.modality = "WALKING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesWalking.contains(it.pageNumber)) {
                listDownloadedPagesWalking.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages, "RUNNING", "WALKING", sessionManager.profileID)
                pagerListener.update()
            }


            // The new results go into the adapter first; the filter below then works on the
            // combined list.
            historyAdapter.updateList(it.results)
            // With ALL selected, only repeated rows are dropped; otherwise rows are narrowed to
            // this modality.
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("WALKING")
            }

            // Slot 3 holds the walking total from the server. The slots are ALL 0, cycling 1,
            // running 2, walking 3 and boxing 4.
            addNumberOfRecords(
                3,
                "RUNNING",
                "WALKING",
                it.totalNumberOfRecords
            )
            // The ALL slot counts the rows now in the adapter after filtering, not a server total.
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }

        observe(this, statisticsViewModel.walkinMonthSummary) {
            it.map { obj -> obj.sport = "RUNNING"; obj.modality = "WALKING" }
            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty())
            {
                for (x in listDays)
                {
                    for (y in it)
                    {
                        // Dates are compared after parsing, so one day written in two string forms
                        // still matches. Every day is checked against every summary entry.
                        if (Utils.getDateFromStringDate(x.date) ==
                            Utils.getDateFromStringDate(y.date)
                        ) {
                            // Walking fills the same running fields as running does. For a shared
                            // date, whichever summary arrives last sets the values.
                            x.runningCalories = y.calories
                            x.runningDistance = y.distance
                            x.runningEnergy = y.energy
                            x.runningPower = y.power
                        }
                    }
                }
            }
            else
            {
                // Each summary day copies its own totals into the running fields, so later merges
                // from other sports find them under the same object.
                for (y in it)
                {
                    y.runningCalories = y.calories
                    y.runningDistance = y.distance
                    y.runningEnergy = y.energy
                    y.runningPower = y.power
                    listDays.add(y)
                }
            }

            setMonthData("RUNNING", "WALKING")
            displayStatisticsInfo()
        }
    }


    private fun observeBoxingStatistics() {
        observe(this, statisticsViewModel.downloadedBoxingHistorical) {
            pagerListener.loading(false)
            it.results.map { obj ->
                obj.sport = "BOXING"; obj.modality = "BOXING"
            }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesBoxing.contains(it.pageNumber)) {
                listDownloadedPagesBoxing.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "BOXING", "BOXING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("BOXING")
            }

            addNumberOfRecords(
                4,
                "BOXING",
                "BOXING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
            // Position 1 of the all-statistics adapter is redrawn once the counts change.
            allStatisticsAdapter.notifyItemChanged(1)
        }

            // Boxing days carry only calories and energy; distance and power are left as they
            // were.
            observe(this, statisticsViewModel.downloadedBoxingMonthSummary) { historical ->
                historical.map { obj ->
                    obj.sport = "BOXING"; obj.modality = "BOXING"
                }

                // Merge into the days already known by date, or seed the day list with these days
                if (listDays.isNotEmpty()) {
                    // Summary days whose date is not already in listDays are skipped, so this list
                    // never grows after it is first filled.
                    for (x in listDays) {
                        for (y in historical) {
                            if (Utils.getDateFromStringDate(x.date) ==
                                Utils.getDateFromStringDate(y.date)
                            ) {
                                x.boxingCalories = y.calories
                                x.boxingEnergy = y.energy
                            }
                        }
                    }
                }
                else {
                    for (y in historical) {
                        y.boxingCalories = y.calories
                        y.boxingEnergy = y.energy
                        listDays.add(y)
                    }
                }

                setMonthData("BOXING", "BOXING")
                displayStatisticsInfo()
        }
    }

    private fun observeCyclingStatistics() {
        observe(this, statisticsViewModel.downloadedCyclingHistorical) {
            pagerListener.loading(false)
            // Cycling results are tagged with CYCLING for both sport and modality, which the
            // modality filter below matches on.
            it.results.map { obj -> obj.sport = "CYCLING"; obj.modality = "CYCLING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesCycling.contains(it.pageNumber)) {
                listDownloadedPagesCycling.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "CYCLING", "CYCLING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("CYCLING")
            }

            addNumberOfRecords(
                1,
                "CYCLING",
                "CYCLING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
            allStatisticsAdapter.notifyItemChanged(1)
        }

        observe(this, statisticsViewModel.downloadedCyclingMonthSummary) { historial ->
            historial.map { obj ->
                obj.sport = "CYCLING"; obj.modality = "CYCLING"
            }

            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty()) {
                for (x in listDays) {
                    for (y in historial) {
                        if (Utils.getDateFromStringDate(x.date) ==
                            Utils.getDateFromStringDate(y.date)
                        ) {
                            x.cyclingCalories = y.calories
                            x.cyclingDistance = y.distance
                            x.cyclingEnergy = y.energy
                            x.cyclingPower = y.power
                        }
                    }
                }
            }
            else {
                for (y in historial) {
                    y.cyclingCalories = y.calories
                    y.cyclingDistance = y.distance
                    y.cyclingEnergy = y.energy
                    y.cyclingPower = y.power
                    listDays.add(y)
                }
            }

            setMonthData("CYCLING")
            displayStatisticsInfo()
        }
    }

    private fun observeRunningStatistics() {
        observe(this, statisticsViewModel.downloadedRunningHistorical) {
            pagerListener.loading(false)
            // Running results use RUNNING for both fields, which keeps them apart from walking
            // rows that share sport RUNNING.
            it.results.map { obj -> obj.sport = "RUNNING"; obj.modality = "RUNNING" }
            configureRecyclerViewForTabletOrMobile()
            if (!listDownloadedPagesRunning.contains(it.pageNumber)) {
                listDownloadedPagesRunning.add(it.pageNumber)
                pagerListener.setupPage(it.pageNumber, it.totalNumberOfPages,
                    "RUNNING", "RUNNING", sessionManager.profileID
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)
            if (statisticsViewModel.selectedModality.equals("ALL", ignoreCase = true)) {
                historyAdapter.filterRepeatedResults()
            }
            else {
                historyAdapter.filterResultsByModality("RUNNING")
            }

            addNumberOfRecords(
                2,
                "RUNNING",
                "RUNNING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }

        observe(this, statisticsViewModel.downloadedRunningMonthSummary) {
            it.map { obj -> obj.sport = "RUNNING"; obj.modality = "RUNNING" }
            // Merge into the days already known by date, or seed the day list with these days
            if (listDays.isNotEmpty()) {
                for (x in listDays) {
                    for (y in it) {
                        if (Utils.getDateFromStringDate(x.date) ==
                                Utils.getDateFromStringDate(y.date)
                        ) {
                            x.runningCalories = y.calories
                            x.runningDistance = y.distance
                            x.runningEnergy = y.energy
                            x.runningPower = y.power
                        }
                    }
                }
            }
            else {
                for (y in it) {
                    y.runningCalories = y.calories
                    y.runningDistance = y.distance
                    y.runningEnergy = y.energy
                    y.runningPower = y.power
                    listDays.add(y)
                }
            }

            setMonthData("RUNNING", "RUNNING")
            displayStatisticsInfo()
        }
    }

}
