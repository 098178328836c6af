// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart): the chart's
// legend. This stand-in keeps its settings but draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
