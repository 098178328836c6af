// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart): one bar: its x slot
// and its height.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
