package com.quamerel.app.ui.home.statistics

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.common.ui.R
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.response.SessionHistorial
import kotlinx.android.synthetic.main.fragment_statistics.*
import com.lorvitix.bikeclass.R as BikeClassR

class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    companion object

    private var chartCreated = false
    private var timesSwipe = 0
    private var listDays: List<DaysHistorial> = ArrayList()
    private var tabSelected: String = ""
    private val statisticsViewModel: StatisticsViewModel by viewModels()
    private var elementNumber = 0
    private var historyItems: ArrayList<SessionHistorial> = ArrayList()
    private var numberElements = 0
    private var listDaysToSend: MutableList<DaysHistorial> = ArrayList()
    private lateinit var chartManager: BarChartManager

    // Moves the chart one page back: 15 days per page on tablets, 10 on phones.
    override fun onLeftSwipe() {
        if (resourceUtils.isTablet()) {
            // subList throws IndexOutOfBoundsException unless elementNumber is at most
            // listDays.size in every branch.
            if (elementNumber > numberElements) {
                timesSwipe--
                listDaysToSend.clear()
                // Indexes count back from the end of listDays, and the outer reversed() puts the
                // slice back in list order. For example, at 31 the slice is subList(0, 16) of the
                // reversed list, so the last 16 days are shown and elementNumber drops to 16. At
                // 30 it is the last 15 days, and elementNumber drops to 15.
                elementNumber -= if (elementNumber == 31) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 31, elementNumber - 15).reversed())
                    15
                } else if (elementNumber == 30) {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 30, elementNumber - 15).reversed())
                    15
                } else {
                    // The else branch subtracts elementNumber from itself, so elementNumber ends
                    // at zero.
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 15, elementNumber).reversed())
                    elementNumber
                }
                chartManager.setData(listDaysToSend, DaysHistorial.CURRENT_TYPE, statisticsViewModel.getSelectedModality())
                setGraphDays()
            }
        } else {
            if (elementNumber > numberElements) {
                timesSwipe--
                listDaysToSend.clear()
                // At 21 the last 11 days are shown and elementNumber becomes 11. At 30,
                // subList(10, 20) of the reversed list is shown and elementNumber becomes 20. At
                // 20 the last 10 days are shown and elementNumber becomes 10.
                elementNumber -= if (elementNumber == 21) {
                    listDaysToSend.addAll(
                        listDays.reversed().subList(elementNumber - 21, elementNumber - 10).reversed()
                    )
                    10
                } else if (elementNumber >= 30 || elementNumber == 20) {
                    listDaysToSend.addAll(
                        listDays.reversed().subList(elementNumber - 20, elementNumber - 10).reversed()
                    )
                    10
                } else {
                    listDaysToSend.addAll(listDays.reversed().subList(elementNumber - 10, elementNumber).reversed())
                    elementNumber
                }
                chartManager.setData(listDaysToSend, DaysHistorial.CURRENT_TYPE, statisticsViewModel.getSelectedModality())
                setGraphDays()
            }
        }
        // Logged on every left swipe, even when the guard left the page unchanged.
        analyticsHelper.getFirebaseAnalytics().logEvent("stats_historic_left") {
            param("tab", tabSelected)
        }
    }

    /**
     * Exactly one of the four buttons ends up selected and white, and the other three use the
     * accent color. tabSelected is the value sent as the "tab" analytics parameter. A button other
     * than these four changes nothing.
     */
    private fun setButtonsAppearance(button: AppCompatButton) {
        when (button) {
            powerButton -> {
                tabSelected = "Power"
                powerButton.isSelected = true
                energyButton.isSelected = false
                distanceButton.isSelected = false
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                unit.text = getString(R.string.common_power_unit)
                updateBarChart(2)
            }
            energyButton -> {
                tabSelected = "Energy"
                powerButton.isSelected = false
                energyButton.isSelected = true
                distanceButton.isSelected = false
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                unit.text = getString(R.string.common_energy_unit)
                updateBarChart(1)
            }
            distanceButton -> {
                tabSelected = "Distance"
                powerButton.isSelected = false
                energyButton.isSelected = false
                distanceButton.isSelected = true
                caloriesButton.isSelected = false
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                unit.text = getString(R.string.common_distance_unit)
                updateBarChart(3)
            }
            caloriesButton -> {
                tabSelected = "Calories"
                powerButton.isSelected = false
                energyButton.isSelected = false
                distanceButton.isSelected = false
                caloriesButton.isSelected = true
                powerButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                energyButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                distanceButton.setTextColor(ContextCompat.getColor(requireContext(), BikeClassR.color.accent))
                caloriesButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                unit.text = getString(R.string.common_calories_unit)
                updateBarChart(0)
            }
        }
    }

    /**
     * Needs a non-empty listDaysToSend, otherwise indexing element 0 throws. The range runs from
     * the first entry to the last entry in list order.
     */
    private fun setGraphDays() {
        daysInGraph.text = getString(
            R.string.common_date_range,
            listDaysToSend[0].day.toString(),
            listDaysToSend[0].month.toString(), listDaysToSend[listDaysToSend.size - 1].day.toString(),
            listDaysToSend[listDaysToSend.size - 1].month.toString()
        )
    }

    override fun onPause() {
        super.onPause()
        // Reset on every pause, so the flag is false whenever the fragment comes back.
        chartCreated = false
    }


    /**
     * Two sessions count as the same item when their getDateTraining() values are equal. No other
     * field is compared, and the check scans the whole list.
     */
    private fun containItem(itemHistorial: SessionHistorial): Boolean {
        historyItems.forEach { historial ->
            if (historial.getDateTraining() == itemHistorial.getDateTraining()) {
                return true
            }
        }
        return false
    }

    private fun hideBottomButtons() {
        frameButtons.visibility = View.GONE
        powerButton.visibility = View.GONE
        energyButton.visibility = View.GONE
        distanceButton.visibility = View.GONE
        caloriesButton.visibility = View.GONE
    }

    private fun hideContentGraphic() {
        contentLayout.visibility = View.GONE
    }

    private fun showContentGraphic() {
        contentLayout.visibility = View.VISIBLE
    }

    private fun displayBottomButtons() {
        frameButtons.visibility = View.VISIBLE
        powerButton.visibility = View.VISIBLE
        energyButton.visibility = View.VISIBLE
        distanceButton.visibility = View.VISIBLE
        caloriesButton.visibility = View.VISIBLE
    }

    /**
     * Only the energy and calories buttons are shown, while the frame stays visible.
     */
    private fun displayBottomButtonsCaloriesAndEnergy() {
        frameButtons.visibility = View.VISIBLE
        powerButton.visibility = View.GONE
        energyButton.visibility = View.VISIBLE
        distanceButton.visibility = View.GONE
        caloriesButton.visibility = View.VISIBLE
    }
}
