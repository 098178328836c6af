// Stand-in for com.jjoe64.graphview.GraphView (GraphView): a View that draws its series inside
// its viewport, with the viewport's bounds as axis labels while those are visible. A stand-in
// without zooming, scrolling by touch, legends or secondary scales.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jjoe64.graphview.series.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GraphView extends View {
    private final List<Series> series = new ArrayList<>();
    private final Viewport viewport = new Viewport(this);
    private final GridLabelRenderer gridLabelRenderer = new GridLabelRenderer();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(12f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void addSeries(Series s) {
        s.onGraphViewAttached(this);
        series.add(s);
        invalidate();
    }

    public List<Series> getSeries() {
        return series;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public GridLabelRenderer getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    /**
     * Draws each axis's two end values only; GraphView's own renderer also draws grid lines and
     * evenly spaced labels between them, which this stub leaves out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Series s : series) s.draw(this, canvas);
        float textSize = labelPaint.getTextSize();
        if (gridLabelRenderer.isVerticalLabelsVisible()) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(format(viewport.getMaxY()), getPaddingLeft(), getPaddingTop() + textSize, labelPaint);
            canvas.drawText(format(viewport.getMinY()), getPaddingLeft(), getHeight() - getPaddingBottom() - textSize, labelPaint);
        }
        if (gridLabelRenderer.isHorizontalLabelsVisible()) {
            float y = getHeight() - getPaddingBottom();
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(format(viewport.getMinX()), getPaddingLeft(), y, labelPaint);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(viewport.getMaxX()), getWidth() - getPaddingRight(), y, labelPaint);
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.getDefault(), "%.2f", value);
    }
}
