/*
 * Builds an MPAndroidChart line chart inside the given container and fills it from a list of
 * IDataChart points. Each point's infoXlong becomes x, shown as minutes and seconds, and y becomes
 * the plotted value. The constructor adds the chart view and applies fixed styling once. Each
 * setData call then restyles both axes, either swaps the entries into the existing first data set
 * or creates a new styled one, and redraws. minXAxis is kept across calls and sets the left axis
 * minimum.
 */
package com.quamerel.app.utils

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.quamerel.entities.IDataChart
import com.quamerel.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LinealChartManager(private val ctx : Context, container: ViewGroup) {
    private val chart: LineChart = LineChart(ctx)
    /**
     * Formats in UTC so that a time zone offset with minutes, such as +05:30, cannot shift the
     * mm:ss label. Only minutes and seconds are shown, so values of an hour or more wrap around:
     * 3600 gives 00:00.
     */
    private val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Smallest x value seen across all setData calls, never above its starting value of 0. The
     * value -1 turns off both its updating and its use as the left axis minimum.
     */
    private var minXAxis : Long = 0L

    init{
        chart.animateXY(1500, 1500)

        container.addView(chart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)

        val yAxisRight = chart.axisRight
        yAxisRight.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = false

        // The marker is given the chart reference so it can place itself against the chart's
        // bounds when a point is highlighted.
        val marker = MarkerLineChart(ctx, R.layout.custom_marker_view)
        marker.chartView = chart
        chart.marker = marker
        // Empty, transparent no-data text keeps the chart blank until setData supplies entries.
        chart.setNoDataText("")
        chart.setNoDataTextColor(ContextCompat.getColor(ctx, com.common.ui.R.color.transparent))


        chart.invalidate()
    }


    /**
     * Seconds are multiplied by 1000 to get the milliseconds Date expects, so 125 gives 02:05.
     */
    private fun secondsToMinutes(sec: Long): String = simpleDateFormat.format(Date(sec * 1000))
    private fun setupAxis(sizeX : Int) {
        // AXIS X
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        var typeLabels = ResourcesCompat.getFont(ctx, com.common.ui.R.font.proxima_bold)
        xAxis.textColor = ContextCompat.getColor(ctx, R.color.color_text_bar_chart)
        xAxis.typeface = typeLabels
        xAxis.textSize = if (ResourceUtils.isTablet(ctx)) 10f else 8f
        xAxis.setDrawLabels(true)
        xAxis.setDrawLimitLinesBehindData(true)

        // Tablets ask for one label per data point, while phones force ten evenly spaced labels
        // whatever the data size.
        if (ResourceUtils.isTablet(ctx)) xAxis.labelCount = sizeX else xAxis.setLabelCount(10, true)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return secondsToMinutes(value.toLong())
            }
        }
        xAxis.setDrawGridLines(false)
        xAxis.axisMinimum = 0f

        // AXIS Y
        val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
            // Hides zero labels: any value that truncates to 0, such as 0.5, shows blank, and
            // other values print as floats, such as 3.0.
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return if (value.toInt() == 0) "" else value.toString()
            }
        }

        val calories = chart.axisLeft
        calories.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        calories.textColor = ContextCompat.getColor(ctx, R.color.greyish_brown)
        calories.textSize = if (ResourceUtils.isTablet(ctx)) 10f else 8f
        calories.typeface = typeLabels
        calories.granularity = 1f
        calories.valueFormatter = formatter
        calories.spaceTop = 15f
        calories.isDrawAxisLine = true
        calories.axisLineColor = ContextCompat.getColor(ctx, R.color.greyish_brown)
        // The left axis starts at the stored minimum x value, or at 0 when that tracking is turned
        // off with -1.
        calories.axisMinimum = if (minXAxis != -1L) minXAxis.toFloat() else 0f

    }

    /** Muestra la grafica de la informacion */
    fun setData(listData : List<IDataChart>) {
        chart.clear()
        val values = ArrayList<Entry>(listData.size)
        val labels = ArrayList<String>(listData.size)
        // Every point becomes an entry. The if only lowers minXAxis when a value is below it, so a
        // first value of -4 sets it to -4.
        listData.forEachIndexed { index, data ->
            if (minXAxis != -1L && minXAxis > data.infoXlong)
                minXAxis = data.infoXlong

                values.add(Entry(data.infoXlong.toFloat(), data.y))

            labels.add(if (index % 5 == 0 ) index.toString() else ".")
        }

        // Axes are configured before the data is set, and the point count is used as the tablet
        // label count.
        setupAxis(listData.size)

        // Reuses the first data set when the chart holds one and otherwise builds a new one;
        // invalidate then redraws in either case.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            updateData(values)
        } else {
            newData(values)
        }
        chart.invalidate()
    }

    /** Genera una nueva grafica */
    private fun newData(listValues: List<Entry>) {
        // Circles, icons and value labels are turned off, so only the bronze line of width 3 is
        // drawn.
        val set1 = LineDataSet(listValues, "label")

        set1.setDrawIcons(false)
        set1.setDrawCircles(false)
        set1.setColors(ContextCompat.getColor(ctx, R.color.bronze))

        // line thickness
        set1.lineWidth = 3f

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets
        // create a data object with the data sets
        val data = LineData(dataSets)
        // set data


        data.setDrawValues(false)

        chart.setData(data)
    }

    /** Actualiza la grafica existente */
    private fun updateData(listValues : List<Entry>) {
        // The cast assumes the first set is a LineDataSet, as newData creates. The data is
        // notified first so its min and max are recomputed, then the chart is notified so the axes
        // and rendering follow.
        val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
        set1.values = listValues
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    }
}
