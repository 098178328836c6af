package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.common.ui.isVisible
import com.quamerel.app.feature.bike.statistics.adapter.AdapterSession
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.SessionHistorial
import com.quamerel.utils.Utils
import timber.log.Timber

class StatisticsFragment: BaseFragment(), BarChartManager.ChartListener {

    private var sportChanged = false
    /**
     * Offset, counted from the newest day, where the next chart window starts. numberElements
     * holds the window size.
     */
    private var elementNumber = 0
    private var numberElements = 0

    /**
     * Number of right swipes that setMonthData replays after a reload.
     */
    private var timesSwipe = 0

    private lateinit var historyItems: ArrayList<SessionHistorial>

    private lateinit var historyAdapter: AdapterSession

    private var boldTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    /**
     * One page list per sport. All of them are cleared together in resetHistoricalChart.
     */
    private val listDownloadedPagesCycling = arrayListOf<Int>()
    private val listDownloadedPagesRunning = arrayListOf<Int>()
    private val listDownloadedPagesWalking = arrayListOf<Int>()
    private val listDownloadedPagesStrength = arrayListOf<Int>()
    private val listDownloadedPagesCardio = arrayListOf<Int>()
    private val listDownloadedPagesMeditation = arrayListOf<Int>()
    private val listDownloadedPagesStretching = arrayListOf<Int>()
    private val listDownloadedPagesDance = arrayListOf<Int>()
    private val listDownloadedPagesYoga = arrayListOf<Int>()
    private val listDownloadedPagesBoxing = arrayListOf<Int>()

    private var listDays: MutableList<DaysHistorial> = arrayListOf()
    private var listDaysToSend: MutableList<DaysHistorial> = arrayListOf()

    private lateinit var pagerListener: PagerScrollListener

    /**
     * Fills the stat block for the given sport and modality from listDays, picks the window of
     * days for the bar chart, then replays earlier right swipes so the chart returns to the same
     * page.
     */
    private fun setMonthData(sport: String, modality: String) {

        var visibleLayout: LinearLayoutCompat? = null
        when (sport) {
            "CYCLING" -> {
                visibleLayout = view?.findViewById(R.id.cyclingValues)
            }
            "RUNNING" -> {
                visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.runningValues)
            }
            "ACTIVE" -> {
                // ACTIVE splits by modality: YOGA, STRETCHING and MEDITATION use the multisport
                // layout, and the rest use the active layout.
                when (modality) {
                    "YOGA", "STRETCHING", "MEDITATION" -> {
                        visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.multisportValues)
                    }
                    else -> visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.activeValues)
                }
            }
            "BOXING" -> {
                visibleLayout = view?.findViewById(R.id.boxingValues)
            }
            else -> {
                // Any sport not listed falls back to the running layout.
                visibleLayout = view?.findViewById<LinearLayoutCompat>(R.id.runningValues)
            }
        }

        visibleLayout?.let { layout ->
            layout.findViewById<AppCompatTextView>(R.id.week_energy_value)?.text = getWeekEnergy(listDays).toString()
            layout.findViewById<AppCompatTextView>(R.id.month_energy_value)?.text = getMonthEnergy(listDays, sport).toString()
            layout.findViewById<AppCompatTextView>(R.id.week_distance_value)?.text = Utils.isZeroWithDecimal(getWeekDistance(listDays))
            layout.findViewById<AppCompatTextView>(R.id.month_distance_value)?.text = Utils.isZeroWithDecimal(getMonthDistance(listDays, sport))
            layout.findViewById<AppCompatTextView>(R.id.week_calories_value)?.text = getWeekCalories(listDays).toString()
            layout.findViewById<AppCompatTextView>(R.id.month_calories_value)?.text = getMonthCalories(listDays).toString()

            // Sessions and points are looked up in the whole view, not inside the sport layout,
            // but are only set when a sport layout was found.
            requireView().findViewById<AppCompatTextView>(R.id.week_sessions_value)?.text = getWeekSessions(listDays).toString()
            requireView().findViewById<AppCompatTextView>(R.id.month_sessions_value)?.text = getMonthSessions(listDays).toString()

            // Points are only shown for the CARDIO_HIIT modality
            requireView().findViewById<AppCompatTextView>(R.id.week_points_value)?.text = getWeekPoints(listDays).toString()
            requireView().findViewById<AppCompatTextView>(R.id.month_points_value)?.text = getMonthsPoints(listDays).toString()
            // Points views are shown only for CARDIO_HIIT and are hidden for every other modality.
            isVisible(requireView().findViewById<AppCompatImageView>(R.id.image_points_layout), modality == "CARDIO_HIIT")
            isVisible(requireView().findViewById<LinearLayoutCompat>(R.id.week_points_layout), modality == "CARDIO_HIIT")
            isVisible(requireView().findViewById<LinearLayoutCompat>(R.id.month_points_layout), modality == "CARDIO_HIIT")

            // Repetitions are set only for BOXING and CARDIO_HIIT. Other modalities leave those
            // fields as they were.
            when (modality) {
                "BOXING" -> {
                    layout.findViewById<AppCompatTextView>(R.id.week_repetitions_value)?.text = getWeekRepetitions(listDays).toString()
                    layout.findViewById<AppCompatTextView>(R.id.month_repetitions_value)?.text = getMonthRepetitions(listDays).toString()
                }
                "CARDIO_HIIT" -> {
                    layout.findViewById<AppCompatTextView>(R.id.week_repetitions_value)?.text = getWeekRepetitions(listDays).toString()
                    layout.findViewById<AppCompatTextView>(R.id.month_repetitions_value)?.text = getMonthRepetitions(listDays).toString()
                }
            }
        }

        // Reset elements
        listDaysToSend.clear()
        // The window offset restarts at the newest day on every reload.
        elementNumber = 0

        // Window size is 15 days on tablets and 10 on phones, or 16 and 11 when listDays holds
        // exactly 31 days. The chart window itself always takes 16 or 11 days.
        if (resourceUtils.isTablet()) {
            val size = listDays.size
            val elements = when {
                size != 30 -> if (size != 31) 15 else 16
                else -> 15
            }
            this.numberElements = elements
            // Add next elements to send
            if (listDays.size > elements) {
                // Reverse, take the newest days, then reverse back so the chart gets them oldest
                // first. With 31 days this sends days 16 to 31, and elementNumber becomes 16.
                listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 16).reversed())
                elementNumber += elements
            } else { // enseñar todos los datos
                listDaysToSend.addAll(listDays)
            }
        } else {
            val size = listDays.size

            val elements = when {
                size != 30 -> if (size != 31) 10 else 11
                else -> 10
            }
            this.numberElements = elements
            // Here size is at least 11, so taking 11 days stays in bounds. With 31 days on a phone
            // this sends days 21 to 31, and elementNumber becomes 11.
            if (listDays.size > elements) {
                // Add next elements to send
                listDaysToSend.addAll(listDays.reversed().subList(elementNumber, elementNumber + 11).reversed())
                elementNumber += elements
            } else { // Show all data in graph
                listDaysToSend.addAll(listDays)
            }
        }

        // Must run after listDaysToSend is rebuilt, because it draws the chart from that window.
        updateBarChart(DaysHistorial.CURRENT_TYPE, modality)
        // The swipe count is copied and zeroed before the replay, so the loop runs exactly as many
        // times as swipes made before this reload, whatever onRightSwipe does to timesSwipe.
        val timesSwipeResolution = timesSwipe
        timesSwipe = 0

        for (i in 0 until timesSwipeResolution) {
            onRightSwipe()
        }

        setGraphDays()
    }

    /**
     * Empties the history list and every per-sport page list, so no page counts as loaded any
     * more, then puts the pager back at page 0.
     */
    private fun resetHistoricalChart() {
        Timber.d("RESET")

        sportChanged = false
        historyAdapter.clear()
        historyItems.clear()
        listDownloadedPagesCycling.clear()
        listDownloadedPagesRunning.clear()
        listDownloadedPagesWalking.clear()
        listDownloadedPagesStrength.clear()
        listDownloadedPagesCardio.clear()
        listDownloadedPagesMeditation.clear()
        listDownloadedPagesStretching.clear()
        listDownloadedPagesDance.clear()
        listDownloadedPagesYoga.clear()
        listDownloadedPagesBoxing.clear()
        // Notifies only after both the adapter and historyItems are cleared, so the list is
        // redrawn once from the empty state.
        historyAdapter.notifyDataSetChanged()
        pagerListener.setupPage(0,0,"","","")
    }

    /**
     * Switches the screen to the ALL tab. It highlights its label, whitens the other labels, shows
     * the all-sports list in place of the per-sport stat blocks, and shows all four chart buttons.
     */
    private fun performAllSports() {

        requireView().findViewById<AppCompatButton>(R.id.powerButton).apply {
            setButtonsAppearance(this)
        }

        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).apply {
            typeface = boldTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).apply {
            typeface = regularTypeface
        }
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).setTextColor(
            ContextCompat.getColor(
            requireView().findViewById<AppCompatTextView>(R.id.all_statistics).context, com.lorvitix.bikeclass.R.color.accent))
        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.dance_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.running_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.strength_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics).context,
                com.common.ui.R.color.white
            ))
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).context,
                com.common.ui.R.color.white
            ))

        // Marks that the selected sport has changed. resetHistoricalChart sets this back to false.
        sportChanged = true

        // The other underlines are INVISIBLE rather than GONE, so they keep their space and the
        // tab row does not shift.
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.dance_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.INVISIBLE

        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.VISIBLE
        // The per-sport stat blocks are GONE, so the all-sports list takes their space.
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.GONE

        requireView().findViewById<LinearLayoutCompat>(R.id.frameButtons).visibility = View.VISIBLE

        requireView().findViewById<AppCompatButton>(R.id.distanceButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.energyButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.powerButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.caloriesButton).visibility = View.VISIBLE

        // The modality is set only after every view has been switched to the ALL state.
        statisticsViewModel.setSelectedModality("ALL")
    }

}
