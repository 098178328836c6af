package com.quamerel.app.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.quamerel.entities.response.Segment
import com.quamerel.utils.Utils
import kotlinx.android.synthetic.main.height_chart.view.*

/** This class represents the data of the session and draws the session information
 * @property segments represents an ArrayList of Segment that is drawn in the chart.
 * @property colors represents an ArrayList of Int that will keep all the colors of the segments that are used to differentiate between them.
 * @property time represents an ArrayList of Int with times in seconds
 * @property isThereResistance is set to false when any segment has a resistance, which enables the chart marker
 * @property subsegmentSeconds represents the seconds at which each subsegment ends
 * @property COEFICIENT is subtracted from the resistance average to calculate the change per second of the drawn value
 * @property secondsToMarker represents the amount of seconds between two points of a segment
 *
 * @property lineDataSetList list that keeps all the LineDataSet sets used to filter and retrieve information easily.
 */
class SegmentGraphic @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var segments: ArrayList<Segment> = ArrayList()
    private var values: ArrayList<Int> = ArrayList()
    var colors: ArrayList<Int> = ArrayList()
    var isThereResistance = true
    var subsegmentSeconds: ArrayList<Int> = ArrayList()
    var secondsToMarker: Int = 1

    private val lineDataSetList: ArrayList<LineDataSet> = ArrayList()

    var time: ArrayList<Int> = ArrayList()
    var cont: Int = 0
    var seconds: Int = 0

    init {
        View.inflate(context, R.layout.height_chart, this)
    }

    /**
     * Resets the stored values and draws the given segments
     * */
    fun resetSegments(segments: ArrayList<Segment>) {
        subsegmentSeconds.clear()
        colors.clear()
        values.clear()
        lineDataSetList.clear()
        isThereResistance = true
        this.seconds = 0
        this.segments = segments
        setupGraphic()
    }

    /**
     * Processes the information received from [segments] and draws the segments
     *
     * The loop uses the following logic:
     *     1) When a segment has resistance 0
     *        - The points of that segment will be in 0
     *     2) Otherwise the value changes every second by the resistance average minus COEFICIENT.
     *     3) If the last segment has resistance 0 it keeps the last value.
     * */
    private fun setupGraphic() {
        // Seeds a value so values.last() exists even when the only segment has zero resistance.
        values.add(0)
        for (i in 0..segments.lastIndex) {
            val segment = segments[i]
            val resistanceAvg =
                ((segment.startResistance.toInt() + segment.endResistance.toInt()) / 2)
            var oldValue = 0
            // Any segment with a non-zero average leaves this false, which turns on the marker in
            // lineChartSetup. resetSegments sets it back to true.
            if (resistanceAvg != 0) isThereResistance = false
            val startOfSegment = Utils.getSegmentFromStringToDate(segment.startSegment)
            val endOfSegment = Utils.getSegmentFromStringToDate(segment.endSegment)
            // The duration is in whole seconds, and leftover milliseconds are truncated.
            val segmentLength = ((endOfSegment.time - startOfSegment.time) / 1000).toInt()

            // Later segments start one second after the previous end, one resistance step away
            // from the last stored value. This keeps consecutive lines from sharing an x.
            if (i > 0) {
                seconds += 1
                oldValue = calculateValueToShow(
                    resistanceAvg,
                    seconds,
                    seconds + 1,
                    values.last()
                )
            }
            val newValue = calculateValueToShow(
                resistanceAvg,
                seconds,
                seconds + segmentLength,
                oldValue
            )
            // A zero-resistance last segment stays flat at the last value instead of dropping to
            // 0.
            if (i == segments.lastIndex && resistanceAvg == 0) {
                divideSubsegment(
                    segment,
                    values.last(),
                    values.last(),
                    segmentLength
                )
                break
            }
            divideSubsegment(
                segment,
                oldValue,
                newValue,
                segmentLength
            )
        }
        updateChart()
    }

    /**
     * Deletes the last white line that was drawn.
     * */
    private fun deleteLastWhiteLine() {
        if (lineDataSetList.isNotEmpty()) lineDataSetList.removeAt(lineDataSetList.lastIndex)
    }

    /**
     * Adds all the lines captured and draws them in the chart
     * */
    private fun updateChart() {
        // Every segment appends a white separator after its line, and the one trailing the final
        // segment is dropped. If no segment was drawn the list is empty and nothing is removed.
        deleteLastWhiteLine()
        val lineData = LineData(lineDataSetList.toList())
        lineData.setDrawValues(false)
        lineChart.setData(lineData)
        lineChartSetup()
        lineChart.invalidate()
    }

    private fun lineChartSetup() {
        val description: Description = lineChart.description
        description.isEnabled = false
        lineChart.setDrawGridBackground(false)

        val leftAxis = lineChart.axisLeft
        leftAxis.isEnabled = false

        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = false

        val legend = lineChart.legend
        legend.isEnabled = false

        lineChart.setDrawGridBackground(false)

        if (!isThereResistance) {
            val mv = MarkerLineChartBike(this.context, R.layout.custom_marker_bike)
            mv.chartView = lineChart
            lineChart.marker = mv
        } else {
            lineChart.marker = null
        }

        lineChart.setNoDataText("")
        lineChart.setNoDataTextColor(ContextCompat.getColor(context, com.common.ui.R.color.transparent))
    }

    /**
     * With the value given, we can capture each subsegment dividing it every secondsToMarker, then
     * take that divided segments and draw it.
     *
     * @param segment this object is used to access the workingArea of the current segment
     * @param oldValue represents the old Value that will be used as reference to apply the logic
     * @param newValue represents the new Value that will be used as reference to divide the old value
     * @param segmentDuration this represents the length of the segment, this is determined by getting the startTime and endTime given by the segment
     *
     * */
    private fun divideSubsegment(
        segment: Segment,
        oldValue: Int,
        newValue: Int,
        segmentDuration: Int
    ) {
        // colors only ever holds the current segment's entries, because it is cleared per segment
        // before being passed to setupLineDataSet.
        colors.clear()
        var listEntries: ArrayList<Entry> = ArrayList()
        var whiteLineEntry: ArrayList<Entry> = ArrayList()
        val startTime = seconds
        val endTime = startTime + segmentDuration
        // secondsToMarker must be non-zero, otherwise this division throws ArithmeticException.
        val markers = segmentDuration / secondsToMarker

        for (marker in 0 until markers) {
            seconds += secondsToMarker
            subsegmentSeconds.add(seconds)

            val newValueToShow =
                (newValue - oldValue) / (endTime - startTime) * (seconds - startTime) + oldValue
            values.add(newValueToShow)
            colors.add(getColor(segment))

            val entry = Entry(seconds.toFloat(), newValueToShow.toFloat())
            listEntries.add(entry)
        }
        // Adds the remaining seconds that don't fill a whole marker
        if (!subsegmentSeconds.contains(endTime)) {
            // Adds the seconds left over after whole markers, which is segmentDuration %
            // secondsToMarker. For example, 10 seconds with secondsToMarker 3 gives 3 markers
            // ending at 9, plus 1 second here.
            seconds += segmentDuration - markers * secondsToMarker
            subsegmentSeconds.add(seconds)
            values.add(newValue)
            colors.add(getColor(segment))
            val whiteLineDestination = Entry(seconds.toFloat(), newValue.toFloat())
            listEntries.add(whiteLineDestination)
        }
        setupLineDataSet(listEntries, colors, getColor(segment))
        // The separator spans 3 seconds either side of the segment's last point, at that point's
        // height.
        whiteLineEntry.add(Entry(listEntries.last().x - 3f, listEntries.last().y))
        whiteLineEntry.add(Entry(listEntries.last().x + 3f, listEntries.last().y))

        setupWhiteLine(whiteLineEntry)
    }

    /**
     * This method is used to draw a white line in the LineChart that allows to differentiate a line from another line.
     *
     * @param listEntries represents the list of the entries exclusive for white lines.
     */
    private fun setupWhiteLine(listEntries: ArrayList<Entry>) {
        val set1 = LineDataSet(listEntries, "whiteLine")
        set1.setDrawIcons(false)
        set1.setDrawCircles(false)
        set1.color = ContextCompat.getColor(context, com.common.ui.R.color.white)
        // Touch is turned off so user taps cannot move the highlight set by updateRemainingTime.
        lineChart.setTouchEnabled(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
        set1.setDrawFilled(true)
        // This alpha is higher than the segment fill's 127, so the white band covers the coloured
        // fill where they overlap.
        set1.fillAlpha = 200
        set1.fillColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
        set1.lineWidth = 1f

        // Fills from the line down to the left axis minimum rather than to zero.
        set1.fillFormatter = IFillFormatter { dataSet, dataProvider -> lineChart.axisLeft.axisMinimum }
        lineDataSetList.add(set1)
    }

    /**
     * This method is used to draw and fill the line data set. The color of the line, fill color and the listEntries (values to draw in the graphic)
     *
     * @param listEntries represents the list of the entries that will be used to create this "set"
     * @param colors represents the colors of the entries of this "set"
     * @param fillColor represents the color that the set will be filled with.
     */
    private fun setupLineDataSet(
        listEntries: ArrayList<Entry>,
        colors: ArrayList<Int>,
        fillColor: Int
    ) {
        val set1 = LineDataSet(listEntries, "")
        set1.setDrawIcons(false)
        set1.setDrawCircles(false)
        set1.color = fillColor
        lineChart.setTouchEnabled(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.highLightColor = ContextCompat.getColor(context, com.common.ui.R.color.white)
        set1.setDrawFilled(true)
        set1.fillAlpha = 127
        set1.fillColor = fillColor
        set1.lineWidth = 1f

        set1.fillFormatter = IFillFormatter { dataSet, dataProvider -> lineChart.axisLeft.axisMinimum }

        lineDataSetList.add(set1)
    }

    /**
     * This method is used to update the value that is represented in text on the session view
     * and highlights the current point of the chart.
     *
     * @param currentVideoTime value in seconds of the current video time
     * @param totalTimeVideo value that represents the time that will be seen in the label.
     * */
    fun updateRemainingTime(currentVideoTime: Double, totalTimeVideo: String) {
        remainingLabel.text = totalTimeVideo
        // Only exact whole seconds recorded as subsegment ends trigger a highlight. Times in
        // between leave the previous highlight in place.
        val index = subsegmentSeconds.indexOf(currentVideoTime.toInt())
        if (index != -1 && index < subsegmentSeconds.size) {
            lineDataSetList.forEachIndexed { segmentIndex, element ->
                for (entryIndex in 0 until element.entryCount) {
                    // Every data set whose x range holds the time, white lines included,
                    // highlights the same x. A later set's call replaces an earlier one.
                    if (currentVideoTime >= element.getEntryForIndex(entryIndex).x && currentVideoTime <= element.getEntryForIndex(
                            element.entryCount - 1
                        ).x
                    ) {
                        lineChart.highlightValue(
                            subsegmentSeconds[index].toFloat(),
                            segmentIndex, false
                        )
                    }
                }
            }
        }
    }

    /**
     * This is used to update the value of the countdown of the segment.
     *
     * @param totalTimeVideo this represents the time to be set in the sectionTimeLabel
     * */
    fun updateSegmentTime(totalTimeVideo: String) {
        sectionTimeLabel.text = totalTimeVideo
    }

    /**
     * Returns the color of the segment that will be used in the drawing of the sessions
     *
     * @param segment is the segment that will be drawn in the graphic
     *
     * @return returns colors. segments_*
     * */
    fun getColor(segment: Segment): Int {
        // Working areas 1 to 5 map to the segment colours, and any other value draws white.
        return when (segment.workingArea) {
            1 -> ContextCompat.getColor(context, com.common.ui.R.color.sessions_screen_slide_segment_two)
            2 -> ContextCompat.getColor(context, com.common.ui.R.color.sessions_screen_slide_segment_three)
            3 -> ContextCompat.getColor(context, com.common.ui.R.color.sessions_screen_slide_segment_four)
            4 -> ContextCompat.getColor(context, com.common.ui.R.color.sessions_screen_slide_segment_five)
            5 -> ContextCompat.getColor(context, com.common.ui.R.color.sessions_screen_slide_segment_six)
            else -> ContextCompat.getColor(context, com.common.ui.R.color.white)
        }
    }

    /**
     * This method performs the operation to get the value of a point after the given seconds
     * @param resistanceAvg representes the resistance of the segment this helps to calculate the rest of the data
     * @param oldSeconds is the starting second
     * @param newSeconds is the ending second
     * @param oldValue represents the last value of the Segment
     *
     * @return 0 when there's no resistance, otherwise the value reached at newSeconds
     *
     * */
    private fun calculateValueToShow(
        resistanceAvg: Int,
        oldSeconds: Int,
        newSeconds: Int,
        oldValue: Int
    ): Int {
        if (resistanceAvg == 0) {
            return 0
        }
        // The value moves by resistanceAvg - 25 per second. For example, oldValue 100, 10 seconds
        // and average 45 give 100 + 10 * 20 = 300. Averages below 25 make the value fall, and it
        // can go negative.
        return oldValue + (newSeconds - oldSeconds) * (resistanceAvg - COEFICIENT)
    }

    companion object {
        const val COEFICIENT = 25
    }
}
