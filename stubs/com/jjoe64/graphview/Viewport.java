// Stand-in for com.jjoe64.graphview.Viewport (GraphView): the x and y ranges a GraphView shows,
// fixed when the bounds are manual, otherwise taken from its series.
package com.jjoe64.graphview;

import com.jjoe64.graphview.series.Series;

public class Viewport {
    private final GraphView graphView;
    private boolean xAxisBoundsManual;
    private boolean yAxisBoundsManual;
    private double minX;
    private double maxX;
    private double minY;
    private double maxY;

    Viewport(GraphView graphView) {
        this.graphView = graphView;
    }

    public boolean isXAxisBoundsManual() {
        return xAxisBoundsManual;
    }

    public void setXAxisBoundsManual(boolean manual) {
        xAxisBoundsManual = manual;
    }

    public boolean isYAxisBoundsManual() {
        return yAxisBoundsManual;
    }

    public void setYAxisBoundsManual(boolean manual) {
        yAxisBoundsManual = manual;
    }

    public double getMinX() {
        if (xAxisBoundsManual) return minX;
        double min = Double.MAX_VALUE;
        for (Series s : graphView.getSeries()) if (!s.isEmpty()) min = Math.min(min, s.getLowestValueX());
        return min == Double.MAX_VALUE ? 0 : min;
    }

    public void setMinX(double minX) {
        this.minX = minX;
    }

    public double getMaxX() {
        if (xAxisBoundsManual) return maxX;
        double max = -Double.MAX_VALUE;
        for (Series s : graphView.getSeries()) if (!s.isEmpty()) max = Math.max(max, s.getHighestValueX());
        return max == -Double.MAX_VALUE ? 0 : max;
    }

    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public double getMinY() {
        if (yAxisBoundsManual) return minY;
        double min = Double.MAX_VALUE;
        for (Series s : graphView.getSeries()) if (!s.isEmpty()) min = Math.min(min, s.getLowestValueY());
        return min == Double.MAX_VALUE ? 0 : min;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public double getMaxY() {
        if (yAxisBoundsManual) return maxY;
        double max = -Double.MAX_VALUE;
        for (Series s : graphView.getSeries()) if (!s.isEmpty()) max = Math.max(max, s.getHighestValueY());
        return max == -Double.MAX_VALUE ? 0 : max;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    /** With manual x bounds, slides the window (keeping its width) so that [x] is its right end. */
    public void scrollToEnd(double x) {
        // GraphView's own scrollToEnd takes no argument and moves the right end to the series'
        // highest x; this one takes that x and only moves the window forward, so an x at or below
        // maxX leaves it as it is.
        if (!xAxisBoundsManual || x <= maxX) return;
        double width = maxX - minX;
        maxX = x;
        minX = x - width;
    }
}
