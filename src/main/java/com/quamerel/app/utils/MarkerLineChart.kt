package com.quamerel.app.utils

import android.content.Context
import android.widget.TextView
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker of the lineal chart: shows the selected point's value as a whole number. The layout must
 * contain R.id.tvContent.
 */
class MarkerLineChart(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent.text = e.y.toInt().toString()
        super.refreshContent(e, highlight)
    }

    /**
     * Centres the marker horizontally over the point, with its bottom edge on the point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
