/*
 * A bar chart entry that also carries a sport label.
 */
package com.quamerel.app.ui.views

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.BarEntry

class CustomBarEntry(x: Float, y: Float, icon: Drawable?, val sport: String) :
    BarEntry(x, y, icon)
