/*
 * Marker view for line chart highlights. It looks up the bikeMarker image when constructed, so the
 * layout must contain that id, and it draws itself above and to the left of the highlighted point.
 */
package com.quamerel.app.utils

import android.content.Context
import android.graphics.Canvas
import android.widget.ImageView
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class MarkerLineChartBike(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private var image: ImageView = findViewById<ImageView>(R.id.bikeMarker)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun getOffset(): MPPointF {
        // Shifts the marker left by its full width plus 3 and up by its height plus 10.
        return MPPointF((-width - 3).toFloat(), (-height - 10).toFloat())
    }
}
