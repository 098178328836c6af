// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart): draws each entry as
// a bar of the data's bar width centred on its x, optionally over a grey shadow; a selected bar is
// tinted with its data set's highlight colour and alpha.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void calcMinMax() {
        // Room for half a bar on either side of the outer bars.
        float half = mData.getBarWidth() / 2f;
        // The x range is always widened by half a bar on each side, while the library does this
        // only after setFitBars(true) and otherwise uses the bare data range.
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private void drawBar(Canvas canvas, Entry e, Paint paint) {
        float half = mData.getBarWidth() / 2f;
        float y = e.getY() * mPhaseY;
        canvas.drawRect(mLeftAxisTransformer.getPixelX(e.getX() - half), mLeftAxisTransformer.getPixelY(Math.max(y, 0f)),
                mLeftAxisTransformer.getPixelX(e.getX() + half), mLeftAxisTransformer.getPixelY(Math.min(y, 0f)), paint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mDrawBarShadow) {
                    float half = mData.getBarWidth() / 2f;
                    // Every shadow is drawn in this fixed grey, while the library takes each data
                    // set's bar shadow colour.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mLeftAxisTransformer.getPixelX(e.getX() - half), mViewPortHandler.contentTop(),
                            mLeftAxisTransformer.getPixelX(e.getX() + half), mViewPortHandler.contentBottom(), mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                drawBar(canvas, e, mRenderPaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight h, Entry e, float px, float py) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setAlpha(set.getHighLightAlpha());
        drawBar(canvas, e, mRenderPaint);
    }
}
