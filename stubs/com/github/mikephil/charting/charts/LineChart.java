// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart): draws each line
// data set as a line through its entries, optionally filled and with circles; a selected value
// gets highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each line data set as a path through its entries, with optional fill and circles, and
 * highlight lines for a selection.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) continue;
            Path line = new Path();
            float firstX = 0f;
            float lastX = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = mLeftAxisTransformer.getPixelX(e.getX());
                float py = mLeftAxisTransformer.getPixelY(e.getY() * mPhaseY);
                if (i == 0) {
                    line.moveTo(px, py);
                    firstX = px;
                } else {
                    // Segments are always straight in this stub, whereas MPAndroidChart also draws
                    // cubic and stepped lines when the data set's mode asks for them.
                    line.lineTo(px, py);
                }
                lastX = px;
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = mLeftAxisTransformer.getPixelY(set.getFillFormatter().getFillLinePosition(set, this));
                Path fill = new Path(line);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                // A fixed 4 dp radius in this stub; MPAndroidChart uses the data set's own circle
                // radius and circle colors.
                float radius = Utils.convertDpToPixel(4f);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    mRenderPaint.setColor(set.getColor(i));
                    canvas.drawCircle(mLeftAxisTransformer.getPixelX(e.getX()),
                            mLeftAxisTransformer.getPixelY(e.getY() * mPhaseY), radius, mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight h, Entry e, float px, float py) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        canvas.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mRenderPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mRenderPaint);
        }
    }
}
