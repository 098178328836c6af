// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart): a chart with
// an x axis and a left and right y axis. It lays out the content area, draws grid, axes, values,
// the selected value and the marker, and finds the value under a tap; LineChart and BarChart draw
// the data itself. A stand-in: the zoom settings are kept but no zooming is done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected boolean mDrawGridBackground = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleEnabled = true;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        // Values are always drawn in this grey, while the library draws each value in its data
        // set's value text colour.
        mValuePaint.setColor(Color.rgb(63, 63, 63));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return mDrawGridBackground;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
        invalidate();
    }

    /** Sets the axes' ranges from the data. */
    protected void calcMinMax() {
        // Both y axes get the range of all data sets, while the library gives each axis the min
        // and max of only the data sets that depend on that axis.
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        setAxisPaint(axis);
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) width = Math.max(width, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        return width + Utils.convertDpToPixel(axis.getXOffset() + 5f);
    }

    private void setAxisPaint(YAxis axis) {
        mAxisPaint.setTypeface(axis.getTypeface());
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setColor(axis.getTextColor());
    }

    /** Lays out the content area and maps the axes' ranges onto it. */
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(mMinOffset);
        float left = min + Utils.convertDpToPixel(mExtraLeftOffset) + labelWidth(mAxisLeft);
        float right = min + Utils.convertDpToPixel(mExtraRightOffset) + labelWidth(mAxisRight);
        float top = min + Utils.convertDpToPixel(mExtraTopOffset);
        float bottom = min + Utils.convertDpToPixel(mExtraBottomOffset);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint.FontMetrics fm = mXAxisRenderer.getPaintAxisLabels().getFontMetrics();
            float height = fm.descent - fm.ascent + Utils.convertDpToPixel(mXAxis.getYOffset());
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        mXAxisRenderer.renderGridLines(canvas);
        // Only the left axis's grid lines are drawn here; the library also draws the right axis's
        // grid lines when they are enabled.
        drawYGridLines(canvas, mAxisLeft);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawValues(canvas);
        drawSelection(canvas);
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws how the selected entry [e], at (px, py) pixels, is shown as selected. */
    protected abstract void drawHighlighted(Canvas canvas, Highlight h, Entry e, float px, float py);

    private void drawYGridLines(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        mAxisPaint.setColor(axis.getGridColor());
        // Alpha 90 is forced onto the grid colour, while the library draws grid lines in the
        // axis's grid colour as it was set.
        mAxisPaint.setAlpha(90);
        for (float value : axis.mEntries) {
            float y = mLeftAxisTransformer.getPixelY(value);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        if (axis.isDrawAxisLine()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        setAxisPaint(axis);
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float gap = Utils.convertDpToPixel(axis.getXOffset() + 5f);
        mAxisPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left == outside ? x - gap : x + gap;
        Transformer t = getTransformer(axis.getAxisDependency());
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = t.getPixelY(axis.mEntries[i]);
            if (y < mViewPortHandler.contentTop() - 1f || y > mViewPortHandler.contentBottom() + 1f) continue;
            c.drawText(axis.getFormattedLabel(i), labelX, y + mAxisPaint.getTextSize() / 3f, mAxisPaint);
        }
        mAxisPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws each entry's value (through the data set's value formatter) and icon. */
    protected void drawValues(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            IValueFormatter formatter = set.getValueFormatter();
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                // Every data set is placed through the left transformer whatever its axis
                // dependency, unlike the library. Values are drawn whatever the entry count, with
                // no maximum visible count as the library has.
                float px = mLeftAxisTransformer.getPixelX(e.getX());
                float py = mLeftAxisTransformer.getPixelY(e.getY() * mPhaseY);
                if (px < mViewPortHandler.contentLeft() - 1f || px > mViewPortHandler.contentRight() + 1f) continue;
                if (set.isDrawValuesEnabled()) {
                    String text = formatter != null
                            ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler)
                            : String.format(Locale.getDefault(), "%.1f", e.getY());
                    float dy = e.getY() >= 0 ? -Utils.convertDpToPixel(4f) : mValuePaint.getTextSize();
                    c.drawText(text, px, py + dy, mValuePaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int ix = (int) (px + set.getIconsOffset().x);
                    int iy = (int) (py + set.getIconsOffset().y);
                    int w = icon.getIntrinsicWidth() / 2;
                    int h = icon.getIntrinsicHeight() / 2;
                    icon.setBounds(ix - w, iy - h, ix + w, iy + h);
                    icon.draw(c);
                }
            }
        }
    }

    private void drawSelection(Canvas c) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null) continue;
            float px = mLeftAxisTransformer.getPixelX(e.getX());
            float py = mLeftAxisTransformer.getPixelY(e.getY() * mPhaseY);
            h.setDraw(px, py);
            drawHighlighted(c, h, e, px, py);
            if (mMarker != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(c, px, py);
            }
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Unlike the library's highlighter, no maximum touch distance applies: a tap anywhere
        // picks the entry nearest in x, and a tie goes to the entry nearer in pixel y.
        if (mData == null || !mData.isHighlightEnabled()) return null;
        float xValue = mLeftAxisTransformer.getValueX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(mLeftAxisTransformer.getPixelY(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
