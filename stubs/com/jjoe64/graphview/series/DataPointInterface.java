// Stand-in for com.jjoe64.graphview.series.DataPointInterface (GraphView): a point with an x and
// a y value.
package com.jjoe64.graphview.series;

public interface DataPointInterface {
    double getX();

    double getY();
}
