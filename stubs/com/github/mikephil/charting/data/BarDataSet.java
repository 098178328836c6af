// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart): entries drawn as
// bars, and how a selected bar is tinted.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mHighLightAlpha = 120;

    /** Keeps [values] itself (not a copy); a list of a BarEntry subclass is taken as it is. */
    @SuppressWarnings("unchecked")
    public BarDataSet(List<? extends BarEntry> values, String label) {
        super((List<BarEntry>) values, label);
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }
}
