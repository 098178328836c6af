/*
 * Draws a treadmill session as a filled speed-over-time line chart, inside a view that inflates
 * its own layout holding the chart and two time labels. resetSegments clears all accumulated state
 * and calls setupGraphic, which turns each segment into an average speed and a whole-second
 * duration for divideSubsegment. divideSubsegment advances the shared seconds counter, records
 * each x position in subsegmentSeconds and appends data sets to lineDataSetList, which updateChart
 * then hands to the chart. During playback, updateRemainingTime highlights the point that matches
 * the current second.
 */
package com.quamerel.app.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.quamerel.entities.response.Segment
import com.quamerel.utils.Utils.getSegmentFromStringToDate

class SegmentGraphicTreadmill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Kotlin runs initializers in declaration order, so this runs before the properties below
        // are set and must not read them; every findViewById in the class relies on it.
        inflate(context, R.layout.height_chart_treadmill, this)
    }

    var segments = arrayListOf<Segment>()
    var time = arrayListOf<Int>()
    /**
     * divideSubsegment clears this first, so after a reset it holds only the last segment's
     * per-entry colors.
     */
    var colors = arrayListOf<Int>()
    /**
     * Running x position in seconds shared by all segments, so each segment continues where the
     * previous one ended.
     */
    var seconds = 0
    /**
     * Every x value given to an entry, in increasing order; updateRemainingTime looks up the
     * current second here.
     */
    var subsegmentSeconds = arrayListOf<Int>()
    /**
     * Three sets per non-empty segment; list position becomes the chart's data set index used for
     * highlighting.
     */
    private val lineDataSetList = ArrayList<LineDataSet>()
    /**
     * Divides each segment's duration, so zero throws ArithmeticException; set it before
     * resetSegments.
     */
    var secondsToMarker = 1
    private var values = arrayListOf<Int>()

    
    /**
     * Without these clears, a second call would append onto the old data sets and x positions.
     */
    fun resetSegments(segments: ArrayList<Segment>) {
        findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
        this.subsegmentSeconds.clear()
        this.colors.clear()
        this.values.clear()
        this.lineDataSetList.clear()
        seconds = 0
        this.segments = segments
        setupGraphic()
    }

    private fun setupGraphic() {
        values.add(0)
        for (segment in segments) {
            // Integer division truncates: speeds 5 and 8 give 6.
            val speed = (segment.startSpeed + segment.endSpeed) / 2 // valor en el que se va a situar
            val timeStart = getSegmentFromStringToDate(segment.startSegment).time
            val timeEnd = getSegmentFromStringToDate(segment.endSegment).time
            // A 95 500 ms gap becomes 95 whole seconds.
            val timeSegment = ((timeEnd - timeStart) / 1000).toInt()
            divideSubsegment(segment, speed, timeSegment)
        }
        updateChart()
    }


    private fun updateChart() {
        val lineData = LineData(lineDataSetList.toList())
        lineData.setDrawValues(false)
        findViewById<LineChart>(R.id.lineChart).apply {
            data = lineData
            // Styling runs after data is assigned on every reset, so each reset also attaches a
            // new marker.
            lineChartSetup()
            invalidate()
        }
    }

    /**
     * The left axis is fixed at 0 to 20, so speeds beyond it fall outside the plot, and its
     * minimum is the fill base for both fill formatters.
     */
    private fun lineChartSetup() {
        findViewById<LineChart>(R.id.lineChart).description.apply {
            isEnabled = false
        }

        findViewById<LineChart>(R.id.lineChart).apply {
            setDrawGridBackground(false)
            setMinOffset(6f)
            axisLeft.apply {
                axisMinimum = 0f
                axisMaximum = 20f
                isEnabled = false
            }
            axisRight.apply {
                isEnabled = false
            }
            xAxis.apply {
                isEnabled = false
            }
            legend.isEnabled = false
            setDrawGridBackground(false)
        }
        MarkerLineChartBike(context, R.layout.custom_marker_treadmill).also {
            it.chartView = findViewById(R.id.lineChart) // For bounds control
            findViewById<LineChart>(R.id.lineChart).marker = it // Set the marker to the chart
        }

        findViewById<LineChart>(R.id.lineChart).apply {
            setNoDataText("")
            setNoDataTextColor(ContextCompat.getColor(context, com.common.ui.R.color.transparent))
        }
    }


    /**
     * Adds three data sets per segment, in order: start marker, speed line, end marker. A segment
     * shorter than secondsToMarker gives no entries and adds no data sets.
     */
    private fun divideSubsegment(segment: Segment, speedAverage: Int, segmentDuration: Int) {
        val listEntries = arrayListOf<Entry>()
        val cornerValue = arrayListOf<Entry>()
        colors.clear()
        // A segment shorter than secondsToMarker gives no entries and is skipped below.
        val counts = segmentDuration / secondsToMarker
        // With segmentDuration 95 and secondsToMarker 10, counts is 9 and 5 seconds are dropped;
        // if seconds was 30, entries land at x 40, 50 … 120, and later segments drift behind real
        // elapsed time.
        for (j in 0 until counts) {
            // Incremented before adding, so a segment's first entry sits one step after the
            // previous segment's last entry.
            seconds += secondsToMarker
            subsegmentSeconds.add(seconds)
            listEntries.add(Entry(seconds.toFloat(), speedAverage.toFloat())) // AÑADE LAS COORDENADAS A LA LINEA
            values.add(speedAverage)
            colors.add(getColor(segment)) // AÑADE EL COLOR DE LA LINEA
        }
        // Returns before listEntries[0] and last() are read, adding nothing for this segment.
        if (listEntries.isEmpty()) return


        // Primer setup de la línea blanca MARCA EL INICIO DE CADA SEGMENTO.
        cornerValue.add(
            Entry(
                listEntries[0].x - 2f,
                listEntries[0].y
            )
        ) // PRIMERO SE AÑADEN UNAS COORDENADAS LIGERAMENTE DESPLAZADAS A LA IZQUIERDA
        cornerValue.add(
            Entry(
                listEntries[0].x + 2f,
                listEntries[0].y
            )
        ) // DESPUES SE AÑADEN UNAS COODERNADAS LIGERAMENTE DESPLAZADAS A LA DERECHA
        // Sets go in start marker, speed line, end marker order; a line from x 40 to 120 gets
        // markers at 38–42 and 118–122.
        setupWhiteLine(cornerValue)

        // Set up de la linea de datos
        val endMarker = arrayListOf<Entry>()
        setupLineDataSet(listEntries, colors, getColor(segment))

        // Segundo setup de la línea blanca MARCA EL FINAL DE CADA SEGMENTO.
        endMarker.add(Entry(listEntries.last().x - 2f, listEntries.last().y)) // PRIMERO SE AÑADEN UNAS COORDENADAS LIGERAMENTE DESPLAZADAS A LA IZQUIERDA
        endMarker.add(Entry(listEntries.last().x + 2f, listEntries.last().y)) // DESPUES SE AÑADEN UNAS COODERNADAS LIGERAMENTE DESPLAZADAS A LA DERECHA

        setupWhiteLine(endMarker)
    }

    /**
     * A two-point set 4 units wide, filled opaque white down to the axis minimum, showing as a
     * thin white band at a segment boundary.
     */
    private fun setupWhiteLine(listEntries: ArrayList<Entry>) {
        val lineDataSet = LineDataSet(listEntries, "whiteLine").also {
            it.setDrawIcons(false)
            it.setDrawCircles(false)
            it.color = ContextCompat.getColor(context, com.common.ui.R.color.white)
            // Evitar que al pulsar sobre la línea aparezca un marcador
            findViewById<LineChart>(R.id.lineChart).isTouchEnabled = false
            it.setDrawHorizontalHighlightIndicator(false)
            it.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
            it.setDrawHorizontalHighlightIndicator(false)
            it.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
            it.setDrawFilled(true)
            it.fillColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
            it.fillAlpha = 255
            it.lineWidth = 1f
            it.fillFormatter = object : IFillFormatter {
                override fun getFillLinePosition(
                    dataSet: ILineDataSet?,
                    dataProvider: LineDataProvider?,
                ): Float {
                    // Read at draw time, so it returns the 0 that lineChartSetup set.
                    return findViewById<LineChart>(R.id.lineChart).axisLeft.axisMinimum
                }
            }
        }
        lineDataSetList.add(lineDataSet)
    }

    private fun setupLineDataSet(
        listEntries: ArrayList<Entry>,
        colors: ArrayList<Int>,
        fillColor: Int
    ) {
        val lineDataSet = LineDataSet(listEntries, "").also {
            it.setDrawIcons(false)
            it.setDrawCircles(false)
            it.color = ContextCompat.getColor(context, com.common.ui.R.color.white)

            // Evitar que al pulsar sobre la línea aparezca un marcador
            findViewById<LineChart>(R.id.lineChart).isTouchEnabled = false
            it.setDrawHorizontalHighlightIndicator(false)
            it.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)

            it.setDrawHorizontalHighlightIndicator(false)
            it.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
            it.setDrawFilled(true)
            // Partly transparent, unlike the fully opaque white markers.
            it.fillAlpha = 200
            it.fillColor = fillColor
            it.lineWidth = 1f

            it.fillFormatter = object : IFillFormatter {
                override fun getFillLinePosition(
                    dataSet: ILineDataSet?,
                    dataProvider: LineDataProvider?,
                ): Float {
                    return findViewById<LineChart>(R.id.lineChart).axisLeft.axisMinimum
                }
            }
        }
        lineDataSetList.add(lineDataSet)
    }


    /**
     * Highlights only when the truncated time equals a stored x: with step 10, 43.7 gives 43,
     * which is not found, so nothing changes, while 50.2 gives 50.
     */
    fun updateRemainingTime(
        currentVideoTime: Double,
        totalTimeVideo: String
    ) {
        findViewById<TextView>(R.id.remainingLabel).text = totalTimeVideo
        val indexSubsegmentSeconds = subsegmentSeconds.indexOf(currentVideoTime.toInt())

        if (indexSubsegmentSeconds != -1 && indexSubsegmentSeconds < subsegmentSeconds.size) {
            val time = subsegmentSeconds[indexSubsegmentSeconds]
            // Calls highlightValue once per entry at or before the current time, for each set
            // whose last entry is not earlier than that time; near a boundary, a marker and a line
            // can both match.
            lineDataSetList.forEachIndexed { index, lineDataSet ->
                for (i in 0 until lineDataSet.entryCount) {
                    val entry = lineDataSet.getEntryForIndex(i)
                    if (currentVideoTime >= entry.x) {
                        val lastEntry = lineDataSet.getEntryForIndex(lineDataSet.entryCount - 1)
                        if (currentVideoTime <= lastEntry.x) {
                            findViewById<LineChart>(R.id.lineChart).highlightValue(
                                time.toFloat(),
                                index,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    fun updateSegmentTime(totalTimeVideo: String) {
        findViewById<TextView>(R.id.sectionTimeLabel).text = (totalTimeVideo)
    }

    /**
     * workingArea 1 to 5 map to five segment colors, e.g. 3 gives segment_four; any other value
     * gives white.
     */
    fun getColor(segment: Segment): Int {
        when (segment.workingArea) {
            1 -> return ContextCompat.getColor(
                context,
                com.common.ui.R.color.sessions_screen_slide_segment_two
            )

            2 -> return ContextCompat.getColor(
                context,
                com.common.ui.R.color.sessions_screen_slide_segment_three
            )

            3 -> return ContextCompat.getColor(
                context,
                com.common.ui.R.color.sessions_screen_slide_segment_four
            )

            4 -> return ContextCompat.getColor(
                context,
                com.common.ui.R.color.sessions_screen_slide_segment_five
            )

            5 -> return ContextCompat.getColor(
                context,
                com.common.ui.R.color.sessions_screen_slide_segment_six
            )

            else -> return ContextCompat.getColor(context, com.common.ui.R.color.white)
        }
    }
}
