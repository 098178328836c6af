/*
 * Builds an MPAndroidChart bar chart inside a given container and fills it with per-day history
 * data. The constructor sets up the chart. Only when not in detail mode does it wire tap and swipe
 * listeners, which report to the onBarClick callback and the optional ChartListener. Callers then
 * call setData, which turns each list item into bar entries at one x position per item, sets up
 * both axes through setupAxis, and passes the entries to newData to build the data set, colors and
 * value formatter. Nested formatters render the value and axis text, and CustomXAxisRenderer draws
 * the two-line day and month labels.
 */
package com.quamerel.app.utils

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.common.ui.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.quamerel.app.ui.views.CustomBarEntry
import com.quamerel.entities.DaysHistorial
import com.quamerel.entities.IDataChart
import com.quamerel.utils.ResourceUtils
import app.quamerel.com.quamerel.R as AppR
import com.lorvitix.bikeclass.R as BikeR

/**
 * isDetail is read at construction to decide whether touch is enabled, and later by setupAxis and
 * newData to choose the y-axis formatter, colors and bar width.
 */
class BarChartManager(
    private val ctx: Context,
    container: ViewGroup,
    private var isDetail: Boolean,
    private val onBarClick: (pos: Int, isDown: Boolean) -> Unit,
    private val chartListener: ChartListener?
) {
    /**
     * Created with the constructor's context and added to the container in init; every method here
     * configures this one instance.
     */
    private val chart: BarChart = BarChart(ctx)

    /**
     * Implemented by the caller to receive horizontal swipes detected by gestureListener; when it
     * is null, swipes are ignored.
     */
    interface ChartListener {
        fun onLeftSwipe()
        fun onRightSwipe()
    }

    /**
     * Horizontal touch positions in pixels at the start and end of a chart gesture;
     * gestureListener writes them and compares their difference, and the public getters and
     * setters expose them.
     */
    private var x1 = 0f
    private var x2 = 0f

    /**
     * Set by setData from its sport argument; updateData reads it to decide how entries are split
     * into data sets and whether highlighting is allowed.
     */
    private var sportSelected = "ALL"

    /**
     * Registered only when not in detail mode, so taps on bars reach onBarClick only then.
     */
    private val valueSelectedListener: OnChartValueSelectedListener = object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry, h: Highlight) {
            // The entry's x is the item's index in the list passed to setData, so pos identifies
            // the tapped day. isDown is true only for a bar with a positive value, so a tap on an
            // empty day still reports its position, with false.
            if (e.y > 0) {
                onBarClick(e.x.toInt(), true)
            } else {
                onBarClick(e.x.toInt(), false)
            }
        }

        override fun onNothingSelected() {}
    }

    private val gestureListener: OnChartGestureListener = object : OnChartGestureListener {
        override fun onChartGestureStart(
            me: MotionEvent?,
            lastPerformedGesture: ChartTouchListener.ChartGesture?
        ) {
            // A null event records 0, which then counts as the starting point of the swipe.
            x1 = me?.x ?: 0f
        }

        override fun onChartGestureEnd(
            me: MotionEvent?,
            lastPerformedGesture: ChartTouchListener.ChartGesture?
        ) {
            x2 = me?.x ?: 0f

            // Example: a gesture that starts at 200 and ends at 550 gives deltaX 350, above 300,
            // so onRightSwipe fires; a movement of 300 pixels or less in either direction fires
            // nothing.
            val deltaX = x2 - x1
            if (deltaX > 300) {
                // Left to right swipe
                chartListener?.onRightSwipe()
            } else if (deltaX < -300) {
                // Right to left swipe
                chartListener?.onLeftSwipe()
            }
        }

        override fun onChartDoubleTapped(me: MotionEvent?) {}

        override fun onChartSingleTapped(me: MotionEvent?) {}

        override fun onChartLongPressed(me: MotionEvent?) {}

        override fun onChartFling(
            me1: MotionEvent?, me2: MotionEvent?,
            velocityX: Float, velocityY: Float
        ) {}

        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    }

    /**
     * Sets up the look that stays fixed for this chart: no description, legend, right axis, zoom
     * or scaling, which leaves taps and horizontal drags as the only input.
     */
    init {
        // Bars grow vertically over 1500 milliseconds when the chart is first drawn.
        chart.animateY(1500)
        container.addView(chart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        chart.setDrawBarShadow(false)
        chart.description.isEnabled = false
        chart.setDoubleTapToZoomEnabled(false)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.axisRight.isEnabled = false
        chart.axisLeft.isEnabled = true
        chart.axisLeft.setDrawAxisLine(true)
        chart.legend.isEnabled = false

        // The detail flag is read here for touch only once; changing it later through setIsDetail
        // does not add or remove these listeners.
        if (!isDetail) {
            chart.setTouchEnabled(true)
            chart.setOnChartValueSelectedListener(valueSelectedListener)
            chart.setOnChartGestureListener(gestureListener)
        } else {
            chart.setTouchEnabled(false)
        }
    }

    /**
     * Only stores the flag; it takes effect on the next setData, where setupAxis and newData read
     * it for the y-axis formatter, bar colors and bar width.
     */
    fun setIsDetail(isDetail: Boolean) {
        this.isDetail = isDetail
    }

    /**
     * Called by setData with one label pair per list item, in the same order as the x positions,
     * so label index and bar x position match.
     */
    private fun setupAxis(day: List<String>, month: List<String>, type: Int) {
        // Example: with three days, value 2 gives day[2] and month[2] joined by a line break,
        // which CustomXAxisRenderer draws as two lines; value 3 or more gives "-".
        val formatter = IAxisValueFormatter { value, _ ->
            if (value < day.size) {
                day[value.toInt()] + "\n" + month[value.toInt()]
            } else {
                "-"
            }
        }

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        val font = ResourcesCompat.getFont(ctx, R.font.proxima_bold)
        chart.xAxis.textColor = ContextCompat.getColor(ctx, AppR.color.color_text_bar_chart)
        chart.xAxis.typeface = font
        chart.xAxis.textSize = if (ResourceUtils.isTablet(ctx)) 10f else 7f
        chart.xAxis.setDrawLabels(true)
        chart.xAxis.setDrawLimitLinesBehindData(false)
        // One label per item, so each day's bar gets its own label.
        chart.xAxis.labelCount = day.size
        chart.xAxis.valueFormatter = formatter
        chart.xAxis.setDrawGridLines(false)

        // In detail mode y values are treated as seconds: 90 becomes 1 minute and 30 seconds,
        // printed as "01m 30s". A value of 0 prints nothing, so the baseline stays blank.
        val formatterLeft = if (isDetail)
            object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return if (value.toInt() == 0) {
                        ""
                    } else {
                        val minutes = (value / 60).toInt()
                        val remainingSeconds = (value - (minutes * 60)).toInt()
                        String.format("%02dm %02ds", minutes, remainingSeconds)
                    }
                }
            }
        else IAxisValueFormatter { value, _ ->
            when {
                value.toInt() == 0 -> ""

                // Types 2 and 3 carry fractional power and distance values and get one decimal;
                // other types are truncated to whole numbers, so 7.9 shows as 7.
                type == 3 || type == 2 -> com.quamerel.utils.Utils.displayAsOneDecimal(value.toDouble())

                else -> value.toInt().toString()
            }
        }

        val yAxis = chart.axisLeft
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yAxis.setDrawAxisLine(true)
        yAxis.axisLineColor = ContextCompat.getColor(ctx, AppR.color.greyish_brown)
        yAxis.textColor = ContextCompat.getColor(ctx, BikeR.color.accentDark)
        yAxis.textSize = if (ResourceUtils.isTablet(ctx)) 10f else 8f
        yAxis.typeface = font
        // Granularity 1 keeps y-axis steps at whole units, so truncated integer labels are not
        // repeated.
        yAxis.granularity = 1f
        yAxis.valueFormatter = formatterLeft
        // Leaves 15 percent of headroom above the tallest bar so the value text drawn above it
        // fits.
        yAxis.spaceTop = 15f
        yAxis.setDrawAxisLine(false)
        // The axis starts at zero, so bars always rise from the baseline even when all values are
        // large.
        yAxis.axisMinimum = 0f

        // Replaces the default renderer so the line break produced by formatter becomes two drawn
        // lines; it uses the left-axis transformer, matching the only enabled y axis.
        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                chart.viewPortHandler,
                chart.xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        // Extra bottom space holds the second label line, which is drawn below the usual label
        // position.
        chart.extraBottomOffset = 10f
    }

    /**
     * Rebuilds the chart from listData. type picks which fields become bars (0 calories, 1 energy,
     * 2 power, 3 distance, 4 the item's own y value) and also picks the axis and value formatters.
     */
    fun setData(listData: List<IDataChart>, type: Int, sport: String = "ALL", modality: String = "") {
        chart.invalidate()
        sportSelected = sport
        // values can hold several entries per item, while day and month hold exactly one per item.
        val values = ArrayList<CustomBarEntry>(listData.size)
        val day = ArrayList<String>(listData.size)
        val month = ArrayList<String>(listData.size)
        // Every item advances x by one whether or not it produced entries, so x positions always
        // equal list indices and line up with the labels.
        var xPosition = 0f

        for (i in listData.indices) {
            val chartData = listData[i]
            when (type) {
                0 -> { // Calories
                    // All four sport entries of a day share the same x, so they are drawn at one
                    // position within the single data set built by newData. Items that are not
                    // DaysHistorial add no bars but still get a label.
                    if (chartData is DaysHistorial) {
                        values.add(CustomBarEntry(xPosition, chartData.cyclingCalories.toFloat(), null, "CYCLING"))
                        values.add(CustomBarEntry(xPosition, chartData.runningCalories.toFloat(), null, "RUNNING"))
                        values.add(CustomBarEntry(xPosition, chartData.activeCalories.toFloat(), null, "ACTIVE"))
                        values.add(CustomBarEntry(xPosition, chartData.boxingCalories.toFloat(), null, "BOXING"))
                    }
                }

                1 -> {
                    if (chartData is DaysHistorial) {
                        values.add(CustomBarEntry(xPosition, chartData.cyclingEnergy.toFloat(), null, "CYCLING"))
                        values.add(CustomBarEntry(xPosition, chartData.runningEnergy.toFloat(), null, "RUNNING"))
                        values.add(CustomBarEntry(xPosition, chartData.boxingEnergy.toFloat(), null, "BOXING"))
                    }
                }

                2 -> {
                    if (chartData is DaysHistorial) {
                        values.add(CustomBarEntry(xPosition, chartData.cyclingPower.toFloat(), null, "CYCLING"))
                        values.add(CustomBarEntry(xPosition, chartData.runningPower.toFloat(), null, "RUNNING"))
                    }
                }

                3 -> {
                    if (chartData is DaysHistorial) {
                        values.add(CustomBarEntry(xPosition, chartData.cyclingDistance.toFloat(), null, "CYCLING"))
                        values.add(CustomBarEntry(xPosition, chartData.runningDistance.toFloat(), null, "RUNNING"))
                    }
                }

                // Type 4 reads the generic y of any IDataChart, one entry per item, with no
                // DaysHistorial check.
                4 -> values.add(CustomBarEntry(xPosition, listData[i].y, null, "CYCLING"))

                else -> {
                    // Any type other than 0 to 4 falls here and uses the calorie fields without
                    // boxing.
                    if (chartData is DaysHistorial) {
                        values.add(CustomBarEntry(xPosition, chartData.cyclingCalories.toFloat(), null, "CYCLING"))
                        values.add(CustomBarEntry(xPosition, chartData.runningCalories.toFloat(), null, "RUNNING"))
                        values.add(CustomBarEntry(xPosition, chartData.activeCalories.toFloat(), null, "ACTIVE"))
                    }
                }
            }

            day.add(listData[i].day)
            month.add(listData[i].month)
            xPosition++
        }
        setupAxis(day, month, type)
        newData(values, type)
        // These two lines run after setupAxis and override the axis-line setting and the
        // accentDark text color it set, so the left axis ends up with its line drawn and greyish
        // brown text.
        chart.axisLeft.setDrawAxisLine(true)
        chart.axisLeft.textColor = ContextCompat.getColor(ctx, AppR.color.greyish_brown)
    }

    /**
     * Forwards to newData unchanged.
     */
    private fun addChartValues(listValues: List<CustomBarEntry>, type: Int) {
        newData(listValues, type)
    }

    /**
     * Wraps all entries in one BarDataSet and installs it on the chart, replacing any earlier
     * data.
     */
    private fun newData(listValues: List<CustomBarEntry>, type: Int) {
        val set = BarDataSet(listValues, "label")
        set.setDrawIcons(false)

        // In detail mode the six colors are used in turn by entry index, wrapping after the sixth,
        // so entries of one day get different colors; otherwise every bar has one color.
        if (isDetail) {
            set.setColors(
                ContextCompat.getColor(ctx, BikeR.color.light_grey),
                ContextCompat.getColor(ctx, R.color.sessions_screen_slide_segment_two),
                ContextCompat.getColor(ctx, R.color.sessions_screen_slide_segment_three),
                ContextCompat.getColor(ctx, R.color.sessions_screen_slide_segment_four),
                ContextCompat.getColor(ctx, R.color.sessions_screen_slide_segment_five),
                ContextCompat.getColor(ctx, R.color.sessions_screen_slide_segment_six),
            )
        } else {
            set.setColors(ContextCompat.getColor(ctx, AppR.color.color_chart))
            // Alpha 255 makes the highlight color fully opaque, so a selected bar is fully
            // recolored to accentDark.
            set.highLightAlpha = 255
            set.highLightColor = ContextCompat.getColor(ctx, BikeR.color.accentDark)
        }
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)

        val data = BarData(dataSets)
        data.setDrawValues(true)
        if (ResourceUtils.isTablet(ctx))
            data.setValueTextSize(14f)
        else
            data.setValueTextSize(10f)

        // Formatter choice by type: 4 as minutes and seconds, 2 and 3 with one decimal, 0 and 1 as
        // whole numbers, anything else as the raw float text.
        if (type == 4) {
            data.setValueFormatter(TimeValueFormatter())
        } else if (type == 2 || type == 3) {
            data.setValueFormatter(PowerDistanceValueFormatter())
        } else {
            if (type == 0 || type == 1) {
                data.setValueFormatter(CaloriesAndEnergyValueFormatter())
            } else {
                data.setValueFormatter(OtherValueFormatter())
            }
        }
        // Narrower bars in detail mode; otherwise the library's default width is kept.
        if (isDetail) {
            data.barWidth = 0.5f
        }
        // Assigning data replaces the previous BarData on the chart.
        chart.data = data
    }

    /**
     * Builds several data sets from the same entries and keeps only those matching sportSelected
     * and modality. When sportSelected is "ALL", the entries are read in pairs, and each pair is
     * split into up and down lists by which value is higher.
     */
    private fun updateData(listValues: List<CustomBarEntry>, type: Int, modality: String) {
        val bikeUpMax = ArrayList<CustomBarEntry>()
        val treadmillDownMax = ArrayList<CustomBarEntry>()
        val bikeDownMax = ArrayList<CustomBarEntry>()
        val treadmillUpMax = ArrayList<CustomBarEntry>()
        val boxingUpMax = ArrayList<BarEntry>()
        val boxingDownMax = ArrayList<BarEntry>()

        // Each pair of consecutive entries is split by which of the two is higher
        if (sportSelected == "ALL") {
            // Example: y values 40, 25, 10, 30 form pairs (40,25) and (10,30). 40 goes to
            // bikeUpMax and 25 to treadmillDownMax, then 10 goes to bikeDownMax and 30 to
            // treadmillUpMax. Equal values take the else branch, and a final unpaired entry is
            // left out.
            for (i in listValues.indices) {
                if (i % 2 == 0) {
                    if (i + 1 < listValues.size) {
                        listValues[i].let {
                            if (it.y > listValues[i + 1].y) {
                                bikeUpMax.add(listValues[i])
                                treadmillDownMax.add(listValues[i + 1])
                            } else {
                                bikeDownMax.add(listValues[i])
                                treadmillUpMax.add(listValues[i + 1])
                            }
                        }
                    }
                }
            }
        }

        // set1 to set9 all wrap the full entry list and differ only in label and colors.
        val set1 = BarDataSet(listValues, "bikeValues")
        val set2 = BarDataSet(listValues, "treadmillValues")
        val set3 = BarDataSet(listValues, "walkingValues")
        val set4 = BarDataSet(listValues, "strengthValues")
        val set5 = BarDataSet(listValues, "cardioValues")
        val set6 = BarDataSet(listValues, "cardioValues")
        val set7 = BarDataSet(listValues, "strechingValues")
        val set8 = BarDataSet(listValues, "danceValues")
        val set9 = BarDataSet(listValues, "boxingValues")
        // boxingUpMax and boxingDownMax are never filled here, so set11 and set15 are always
        // empty.
        val set10 = BarDataSet(bikeUpMax, "bikeUpValues")
        val set11 = BarDataSet(boxingUpMax, "boxingUpValues")
        val set12 = BarDataSet(treadmillDownMax, "treadmillDownValues")
        val set13 = BarDataSet(treadmillUpMax, "treadmillUpValues")
        val set14 = BarDataSet(bikeDownMax, "bikeDownValues")
        val set15 = BarDataSet(boxingDownMax, "boxingDownValues")

        set10.setDrawIcons(true)
        set10.iconsOffset
        set12.setDrawIcons(true)
        set15.setDrawIcons(true)

        set1.setColors(ContextCompat.getColor(ctx, AppR.color.toupe))
        set1.highLightAlpha = 255
        set1.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe_dark)

        set2.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set2.highLightAlpha = 255
        set2.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set3.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set3.highLightAlpha = 255
        set3.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set4.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set4.highLightAlpha = 255
        set4.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set5.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set5.highLightAlpha = 255
        set5.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set6.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set6.highLightAlpha = 255
        set6.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set7.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set7.highLightAlpha = 255
        set7.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set8.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set8.highLightAlpha = 255
        set8.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe)

        set9.setColors(ContextCompat.getColor(ctx, AppR.color.toupe))
        set9.highLightAlpha = 255
        set9.highLightColor = ContextCompat.getColor(ctx, AppR.color.toupe_dark)

        set10.setColors(ContextCompat.getColor(ctx, AppR.color.toupe))

        set12.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set14.setColors(ContextCompat.getColor(ctx, AppR.color.toupe))
        set13.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))
        set11.setColors(ContextCompat.getColor(ctx, AppR.color.toupe))
        set15.setColors(ContextCompat.getColor(ctx, AppR.color.toupe_dark))

        // For "ALL", the four split sets come first, followed by six full-list sets; a sport or
        // modality not matched below leaves dataSets empty.
        val dataSets = ArrayList<IBarDataSet>()
        when(sportSelected) {
            "ALL" -> {
                dataSets.add(set10)
                dataSets.add(set13)
                dataSets.add(set14)
                dataSets.add(set12)

                dataSets.add(set3)
                dataSets.add(set4)
                dataSets.add(set5)
                dataSets.add(set6)
                dataSets.add(set7)
                dataSets.add(set8)
            }
            "RUNNING" -> {
                when(modality) {
                    "RUNNING" -> {
                        dataSets.add(set2)
                    }
                    "WALKING" -> {
                        dataSets.add(set3)
                    }
                }
            }
            "CYCLING" -> {
                dataSets.add(set1)
            }
            "BOXING" -> {
                dataSets.add(set9)
            }
            "ACTIVE" -> {
                when(modality) {
                    "STRENGTH" -> {
                        dataSets.add(set4)
                    }
                    "CARDIO_HIIT" -> {
                        dataSets.add(set5)
                    }
                    "MEDITATION" -> {
                        dataSets.add(set6)
                    }
                    "STRETCHING" -> {
                        dataSets.add(set7)
                    }
                    "DANCE" -> {
                        dataSets.add(set8)
                    }
                }
            }
        }

        val data = BarData(dataSets)
        data.setDrawValues(true)
        if (ResourceUtils.isTablet(ctx))
            data.setValueTextSize(14f)
        else
            data.setValueTextSize(10f)

        if (type == 4) {
            data.setValueFormatter(TimeValueFormatter())
        } else if (type == 2 || type == 3) {
            data.setValueFormatter(PowerDistanceValueFormatter())
        } else {
            if (type == 0 || type == 1) {
                data.setValueFormatter(CaloriesAndEnergyValueFormatter())
            } else {
                data.setValueFormatter(OtherValueFormatter())
            }
        }

        if (isDetail) {
            data.barWidth = 0.5f
        }
        // Highlighting is turned off for "ALL", so taps there select no bar.
        data.isHighlightEnabled = sportSelected != "ALL"
        chart.data = data
    }

    /**
     * These accessors expose the swipe positions so a caller can read or reset them between
     * gestures.
     */
    fun getX1(): Float {
        return x1
    }

    fun setX1(x1: Float) {
        this.x1 = x1
    }

    fun getX2(): Float {
        return x2
    }

    fun setX2(x2: Float) {
        this.x2 = x2
    }

    /**
     * Whole-number labels for calories and energy: 152.7 shows as "152", and 0 shows nothing, so
     * empty bars carry no label.
     */
    inner class CaloriesAndEnergyValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            return if (value == 0f) {
                ""
            } else {
                value.toInt().toString()
            }
        }
    }

    /**
     * One-decimal labels for power and distance; 0 shows nothing.
     */
    inner class PowerDistanceValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            return if (value == 0f) {
                ""
            } else {
                com.quamerel.utils.Utils.displayAsOneDecimal(value.toDouble())
            }
        }
    }

    inner class OtherValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            return if (value == 0f) {
                ""
            } else {
                // Uses Float.toString, so a value of 12 shows as "12.0".
                value.toString()
            }
        }
    }

    /**
     * Treats the value as seconds: 125 gives 2 minutes and 5 seconds, shown as "02:05". Unlike the
     * other value formatters, 0 is still shown, as "00:00".
     */
    inner class TimeValueFormatter : IValueFormatter {
        override fun getFormattedValue(
            value: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String {
            val minutes = (value / 60).toInt()
            val remainingSeconds = (value - (minutes * 60)).toInt()
            return String.format("%02d:%02d", minutes, remainingSeconds)
        }
    }

    /**
     * Multiplies by ten and truncates: 1.25 becomes 12.5 and is shown as "12".
     */
    inner class TenTimesValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val valueTen = value * 10
            return valueTen.toInt().toString()
        }
    }

    /**
     * Draws each x-axis label as up to two lines, splitting the formatted text at line breaks.
     */
    inner class CustomXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer
    ) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            // Only the first two pieces of the split are drawn; any further lines are dropped.
            val multilineLabel = formattedLabel.split("\n".toRegex())

            com.github.mikephil.charting.utils.Utils.drawXAxisValue(c, multilineLabel[0], x, y, mAxisLabelPaint, anchor, 0f)
            // The second line is drawn one text size lower. The angle passed is always 0 and
            // angleDegrees is ignored, so labels are never rotated.
            if (multilineLabel.size > 1) {
                com.github.mikephil.charting.utils.Utils.drawXAxisValue(
                    c, multilineLabel[1], x,
                    (y + mAxisLabelPaint.textSize),
                    mAxisLabelPaint, anchor, 0f
                )
            }
        }
    }
}
