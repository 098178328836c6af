// Stand-in for com.github.mikephil.charting.components.MarkerView (MPAndroidChart): a marker made
// from a layout, inflated into this RelativeLayout and drawn by the chart at the selected value,
// shifted by getOffset() and kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private final MPPointF mOffset = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(getContext()).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    @Override
    public MPPointF getOffset() {
        // With no setOffset in this stub, the offset stays at (0, 0), whereas the library's
        // MarkerView lets setOffset change it.
        return mOffset;
    }

    /** The offset, moved so that the marker stays inside the chart when drawn at (posX, posY). */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        // This stub makes a new point on every call, whereas the library reuses one point kept by
        // the marker.
        MPPointF result = new MPPointF(offset.x, offset.y);
        Chart chart = getChartView();
        if (posX + result.x < 0) result.x = -posX;
        else if (chart != null && posX + getWidth() + result.x > chart.getWidth()) {
            result.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + result.y < 0) result.y = -posY;
        else if (chart != null && posY + getHeight() + result.y > chart.getHeight()) {
            result.y = chart.getHeight() - posY - getHeight();
        }
        return result;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
