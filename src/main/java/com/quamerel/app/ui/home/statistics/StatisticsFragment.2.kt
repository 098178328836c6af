package com.quamerel.app.ui.home.statistics

import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe

/**
 * Merges the paged history and monthly summaries of five modalities (dance, stretching, cardio,
 * strength, meditation) into one shared history adapter and one shared day list.
 */
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    private val historyAdapter = AdapterSession()


    /**
     * Each list holds the page numbers already passed to pagerListener for one modality. A page
     * that arrives again still refreshes the adapter but does not set up the pager a second time.
     */
    private val listDownloadedPagesStrength: MutableList<Int> = mutableListOf()
    private val listDownloadedPagesCardio: MutableList<Int> = mutableListOf()
    private val listDownloadedPagesMeditation: MutableList<Int> = mutableListOf()
    private val listDownloadedPagesStretching: MutableList<Int> = mutableListOf()
    private val listDownloadedPagesDance: MutableList<Int> = mutableListOf()

    /**
     * Shared by all five month-summary observers. The first summary to arrive fills it, and later
     * summaries only overwrite calories on the days it already holds.
     */
    private var listDays : MutableList<DaysHistorial> = mutableListOf()

    private val pagerListener = PagerScrollListener()


    /**
     * Uses the same steps as the other four modality observers. Only the modality string and the
     * first argument to addNumberOfRecords differ.
     */
    private fun observeDanceStatistics() {

        observe(getStatisticsViewModel().danceHistorical) {

            // This is cleared for every delivered page, including repeats, so the loading state
            // ends even when the page check below skips setup.
            pagerListener.loading(false)
            // Results are tagged before updateList, so the adapter receives items carrying the
            // same modality string that filterResultsByModality is given below.
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "DANCE"
            }

            configureRecyclerViewForTabletOrMobile()

            // This check runs per modality, so page 1 of dance and page 1 of cardio are tracked
            // separately.
            if (!listDownloadedPagesDance.contains(it.pageNumber)) {
                listDownloadedPagesDance.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "DANCE",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            // The new page must be in the adapter before filtering, and filtering must finish
            // before historyAdapter.size is read for the "ALL" count.
            historyAdapter.updateList(it.results)

            // The match is case-insensitive, so "all" and "ALL" both take the merged path. There,
            // repeats across modalities are removed instead of narrowing to this modality.
            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("DANCE")
            }

            // The modality count uses the server's total record count, but the "ALL" count below
            // uses the adapter's filtered size. The two can differ. For example, 40 dance records
            // on the server may show as 10 rows after one page.
            addNumberOfRecords(
                7,
                "ACTIVE",
                "DANCE",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )
        }


        observe(getStatisticsViewModel().danceMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "DANCE"

                    // This is a nested scan costing days × entries comparisons. If two entries
                    // share a date, the later one wins.
                    it.forEach {
                        it.sport = "ACTIVE"
                        // Dates are compared as parsed values rather than raw strings, so two
                        // strings for the same date match.
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            // calories and activeCalories are kept equal, both taken from the
                            // summary entry.
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                // The summary objects themselves are added to listDays, not copies. Any later
                // summary then writes into these same instances.
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            // setMonthData runs before displayStatisticsInfo, so the display step sees the updated
            // days.
            setMonthData("ACTIVE","DANCE")

            displayStatisticsInfo()
        }
    }


    private fun observeStretchingStatistics() {

        observe(getStatisticsViewModel().stretchingHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "STRETCHING"
            }

            configureRecyclerViewForTabletOrMobile()

            // As with dance, a repeated page number skips pager setup but still flows into the
            // adapter below.
            if (!listDownloadedPagesStretching.contains(it.pageNumber)) {
                listDownloadedPagesStretching.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "STRETCHING",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("STRETCHING")
            }

            addNumberOfRecords(
                8,
                "ACTIVE",
                "STRETCHING",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }

        // Same merge as the dance summary, except each summary entry is also tagged "STRETCHING".
        observe(getStatisticsViewModel().stretchingMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "STRETCHING"

                    it.forEach {
                        it.sport = "ACTIVE"
                        it.modality = "STRETCHING"

                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            setMonthData("ACTIVE","STRETCHING")
            displayStatisticsInfo()
        }
    }


    private fun observeCardioStatistics() {

        observe(getStatisticsViewModel().cardioHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "CARDIO_HIIT"
            }

            configureRecyclerViewForTabletOrMobile()

            // The page-number check is separate for cardio, so pages of other modalities do not
            // block it.
            if (!listDownloadedPagesCardio.contains(it.pageNumber)) {
                listDownloadedPagesCardio.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "CARDIO_HIIT",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("CARDIO_HIIT")
            }

            addNumberOfRecords(
                6,
                "ACTIVE",
                "CARDIO_HIIT",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        // Same merge as the dance summary, except each summary entry is also tagged "CARDIO_HIIT".
        observe(getStatisticsViewModel().cardioMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "CARDIO_HIIT"

                    it.forEach {
                        it.sport = "ACTIVE"
                        it.modality = "CARDIO_HIIT"

                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            setMonthData("ACTIVE","CARDIO_HIIT")

            displayStatisticsInfo()
        }
    }


    private fun observeStrengthStatistics(){

        observe(getStatisticsViewModel().strengthHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "STRENGTH"
            }

            configureRecyclerViewForTabletOrMobile()

            // The page-number check is separate for strength, so pages of other modalities do not
            // block it.
            if (!listDownloadedPagesStrength.contains(it.pageNumber)) {
                listDownloadedPagesStrength.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "STRENGTH",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("STRENGTH")
            }

            addNumberOfRecords(
                5,
                "ACTIVE",
                "STRENGTH",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        // Same merge as the dance summary. Summary entries get only the sport tag here, and the
        // loaded days take "STRENGTH".
        observe(getStatisticsViewModel().strengthMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "STRENGTH"

                    it.forEach {
                        it.sport = "ACTIVE"
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            setMonthData("ACTIVE","STRENGTH")

            displayStatisticsInfo()
        }
    }


    private fun observeMeditationStatistics() {

        observe(getStatisticsViewModel().meditationHistorical) {

            pagerListener.loading(false)
            it.results.map { historial->
                historial.sport = "ACTIVE"
                historial.modality = "MEDITATION"
            }

            configureRecyclerViewForTabletOrMobile()

            if (!listDownloadedPagesMeditation.contains(it.pageNumber)) {
                listDownloadedPagesMeditation.add(it.pageNumber)
                pagerListener.setupPage(
                    it.pageNumber,
                    it.totalNumberOfPages,
                    "ACTIVE",
                    "MEDITATION",
                    sessionManager.getProfileID()
                )
                pagerListener.update()
            }

            historyAdapter.updateList(it.results)

            if (getStatisticsViewModel().selectedModality.equals(
                    "ALL",
                    ignoreCase = true
                )
            ) {
                historyAdapter.filterRepeatedResults()
            } else {
                historyAdapter.filterResultsByModality("MEDITATION")
            }

            addNumberOfRecords(
                9,
                "ACTIVE",
                "MEDITATION",
                it.totalNumberOfRecords
            )
            addNumberOfRecords(
                0,
                "ALL",
                "ALL",
                historyAdapter.size
            )

        }


        // Same merge as the dance summary. Summary entries get only the sport tag here, and the
        // loaded days take "MEDITATION".
        observe(getStatisticsViewModel().meditationMonthSummary) {

            // Copy the calories of matching dates onto the days already loaded
            if (listDays.isNotEmpty()) {

                listDays.forEach { daysHistorial ->
                    daysHistorial.sport = "ACTIVE"
                    daysHistorial.modality = "MEDITATION"

                    it.forEach {
                        it.sport = "ACTIVE"
                        if (Utils.getDateFromStringDate(daysHistorial.date) == Utils.getDateFromStringDate(
                                it.date
                            )
                        ) {
                            daysHistorial.calories = it.calories
                            daysHistorial.activeCalories = it.calories
                        }
                    }
                }

            } else {
                it.forEach { daysHistorial ->
                    daysHistorial.calories = daysHistorial.calories
                    daysHistorial.activeCalories = daysHistorial.calories

                    listDays.add(daysHistorial)
                }
            }

            setMonthData("ACTIVE","MEDITATION")
            displayStatisticsInfo()
        }
    }
}
