// Stand-in for com.jjoe64.graphview.series.Series (GraphView): something a GraphView draws.
package com.jjoe64.graphview.series;

import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView;

public interface Series {
    double getLowestValueX();

    double getHighestValueX();

    double getLowestValueY();

    double getHighestValueY();

    boolean isEmpty();

    void onGraphViewAttached(GraphView graphView);

    /**
     * GraphView's own draw takes a third argument for the secondary scale, which this stub lacks.
     */
    void draw(GraphView graphView, Canvas canvas);
}
