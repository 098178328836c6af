package com.quamerel.app.ui.home.statistics

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.BarChartManager

// This file shows part 7 of 14 of the StatisticsFragment class. This part resets the
// sport tabs and their bottom indicators, hides and shows the value lists, and logs
// the boxing tab selection. The members it uses from other parts are:
//   private fun setButtonsAppearance(button: AppCompatButton)
//   private fun displayBottomButtonsCaloriesAndEnergy()
//   private fun getStatisticsViewModel(): StatisticsViewModel
class StatisticsFragment : BaseFragment(), BarChartManager.ChartListener {

    private lateinit var boldTypeface: Typeface
    private lateinit var regularTypeface: Typeface
    private var sportChanged = false

    private lateinit var tabSelected : String

    /**
     * Preconditions: requireView() throws IllegalStateException unless the fragment's view exists,
     * and boldTypeface, regularTypeface and tabSelected must already be assigned or their first
     * read throws UninitializedPropertyAccessException.
     */
    private fun performClickBoxing() {
        with(
            requireView().findViewById<AppCompatButton>(
                R.id.energyButton
            )
        ) {
            // The energy button gets the shared button styling whenever boxing is chosen, matching
            // the calories and energy buttons shown further down.
            setButtonsAppearance(this)
        }
        requireView().findViewById<AppCompatTextView>(R.id.all_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics).apply {
            setTypeface(regularTypeface)
        }
        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics).apply {
            setTypeface(regularTypeface)
        }
        // Only boxing gets the bold face; the other tabs set here go back to regular so a single
        // tab reads as selected.
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics).apply {
            setTypeface(boldTypeface)
        }

        requireView().findViewById<AppCompatTextView>(R.id.cycling_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.dance_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.all_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        requireView().findViewById<AppCompatTextView>(R.id.walking_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.running_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.strength_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.cardio_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)
                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.meditation_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.stretching_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }
        requireView().findViewById<AppCompatTextView>(R.id.yoga_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.common.ui.R.color.white)

                )
            }

        // The selected tab is marked by the accent colour, while every other tab label is reset to
        // white.
        requireView().findViewById<AppCompatTextView>(R.id.boxing_statistics)
            .apply {
                setTextColor(
                    ContextCompat.getColor(this.context, com.lorvitix.bikeclass.R.color.accent)

                )
            }

        sportChanged = true
        // Indicators are hidden with INVISIBLE rather than GONE, so each keeps its space and the
        // tab row does not shift when the selection moves.
        requireView().findViewById<View>(R.id.cycling_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.meditation_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.strength_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.all_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.running_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.walking_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.cardio_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.stretching_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.yoga_bottom_view).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.boxing_bottom_view).visibility = View.VISIBLE
        displayBottomButtonsCaloriesAndEnergy()
        // Value lists use GONE instead, so hidden lists take no layout space and boxingValues
        // alone fills the area.
        requireView().findViewById<RecyclerView>(R.id.allValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.runningValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.cyclingValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.activeValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.multisportValues).visibility = View.GONE
        requireView().findViewById<View>(R.id.boxingValues).visibility = View.VISIBLE

        // The modality is passed as the literal "BOXING", so the view model receives exactly that
        // string.
        getStatisticsViewModel().setSelectedModality("BOXING")

        // This method does not assign tabSelected, so the "tab" parameter carries whatever value
        // it already holds.
        getAnalyticsHelper().firebaseAnalytics.logEvent(
            "stats_historic_tab",
            ParametersBuilder().apply { param("tab", this@StatisticsFragment.tabSelected) }.bundle
        )
    }

}
