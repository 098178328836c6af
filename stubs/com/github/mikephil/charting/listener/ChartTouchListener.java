// Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (MPAndroidChart): turns
// the touches on a chart into gestures. A tap selects the nearest value (or clears the selection),
// a drag is reported as a translation; each gesture goes to the chart's OnChartGestureListener.
// Zoom and fling are not done by this stand-in.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.Chart;

public class ChartTouchListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected final Chart<?> mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private long downTime;

    public ChartTouchListener(Chart<?> chart) {
        this.mChart = chart;
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        int slop = ViewConfiguration.get(mChart.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                downTime = event.getEventTime();
                if (listener != null) listener.onChartGestureStart(event, mLastGesture);
                mLastGesture = ChartGesture.NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mLastGesture == ChartGesture.DRAG
                        || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    mLastGesture = ChartGesture.DRAG;
                    if (listener != null) listener.onChartTranslate(event, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartGesture.NONE) {
                    // This stub recognises a long press only on release, whereas MPAndroidChart
                    // reports it while the finger is still down, once the timeout has passed.
                    if (event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
                        mLastGesture = ChartGesture.LONG_PRESS;
                        if (listener != null) listener.onChartLongPressed(event);
                    } else {
                        mLastGesture = ChartGesture.SINGLE_TAP;
                        if (listener != null) listener.onChartSingleTapped(event);
                        mChart.highlightTouch(event.getX(), event.getY());
                    }
                }
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                return true;
            default:
                return true;
        }
    }
}
