// Stand-in for com.jjoe64.graphview.GridLabelRenderer (GraphView): whether a GraphView labels its
// axes (the lowest and highest value of each).
package com.jjoe64.graphview;

public class GridLabelRenderer {
    private boolean verticalLabelsVisible = true;
    private boolean horizontalLabelsVisible = true;

    public boolean isVerticalLabelsVisible() {
        return verticalLabelsVisible;
    }

    public void setVerticalLabelsVisible(boolean visible) {
        verticalLabelsVisible = visible;
    }

    public boolean isHorizontalLabelsVisible() {
        return horizontalLabelsVisible;
    }

    public void setHorizontalLabelsVisible(boolean visible) {
        horizontalLabelsVisible = visible;
    }
}
