// Stand-in for com.jjoe64.graphview.series.LineGraphSeries (GraphView): points drawn as a line in
// the graph's viewport. appendData keeps x values ascending (else IllegalArgumentException), drops
// the oldest points beyond maxDataPoints and can scroll the viewport to the new point.
package com.jjoe64.graphview.series;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;

import java.util.ArrayList;
import java.util.List;

public class LineGraphSeries<E extends DataPointInterface> implements Series {
    private final List<E> data = new ArrayList<>();
    /**
     * The attached views are held by strong references here; GraphView's own series keep weak
     * references to them.
     */
    private final List<GraphView> graphViews = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.rgb(0, 119, 204);
    /**
     * Fixed at 5, GraphView's default, since this stub has no setThickness.
     */
    private int thickness = 5;

    public LineGraphSeries() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public LineGraphSeries(E[] points) {
        this();
        for (E p : points) data.add(p);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** A copy of the points, oldest first. */
    public synchronized List<E> getValues() {
        return new ArrayList<>(data);
    }

    public void appendData(E dataPoint, boolean scrollToEnd, int maxDataPoints) {
        synchronized (this) {
            if (!data.isEmpty() && dataPoint.getX() < data.get(data.size() - 1).getX()) {
                throw new IllegalArgumentException("new x-value must be greater then the last value. x-values has to be ordered in ASC.");
            }
            data.add(dataPoint);
            while (data.size() > maxDataPoints && !data.isEmpty()) data.remove(0);
        }
        for (GraphView graph : graphViews) {
            if (scrollToEnd) graph.getViewport().scrollToEnd(dataPoint.getX());
            graph.postInvalidate();
        }
    }

    @Override
    public synchronized double getLowestValueX() {
        return data.isEmpty() ? 0 : data.get(0).getX();
    }

    @Override
    public synchronized double getHighestValueX() {
        return data.isEmpty() ? 0 : data.get(data.size() - 1).getX();
    }

    @Override
    public synchronized double getLowestValueY() {
        double min = data.isEmpty() ? 0 : Double.MAX_VALUE;
        for (E p : data) min = Math.min(min, p.getY());
        return min;
    }

    @Override
    public synchronized double getHighestValueY() {
        double max = data.isEmpty() ? 0 : -Double.MAX_VALUE;
        for (E p : data) max = Math.max(max, p.getY());
        return max;
    }

    @Override
    public synchronized boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public void onGraphViewAttached(GraphView graphView) {
        if (!graphViews.contains(graphView)) graphViews.add(graphView);
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas) {
        Viewport v = graphView.getViewport();
        double minX = v.getMinX();
        double maxX = v.getMaxX();
        double minY = v.getMinY();
        double maxY = v.getMaxY();
        if (maxX <= minX || maxY <= minY) return;
        float left = graphView.getPaddingLeft();
        float top = graphView.getPaddingTop();
        float width = graphView.getWidth() - left - graphView.getPaddingRight();
        float height = graphView.getHeight() - top - graphView.getPaddingBottom();
        Path path = new Path();
        boolean first = true;
        for (E p : getValues()) {
            if (p.getX() < minX || p.getX() > maxX) continue;
            float px = left + (float) ((p.getX() - minX) / (maxX - minX) * width);
            float py = top + height - (float) ((p.getY() - minY) / (maxY - minY) * height);
            if (first) path.moveTo(px, py);
            else path.lineTo(px, py);
            first = false;
        }
        paint.setColor(color);
        paint.setStrokeWidth(thickness);
        canvas.save();
        canvas.clipRect(left, top, left + width, top + height);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
