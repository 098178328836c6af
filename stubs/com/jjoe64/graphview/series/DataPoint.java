// Stand-in for com.jjoe64.graphview.series.DataPoint (GraphView): one x, y point of a series.
package com.jjoe64.graphview.series;

import java.io.Serializable;

public class DataPoint implements DataPointInterface, Serializable {
    private final double x;
    private final double y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "[" + x + "/" + y + "]";
    }
}
