// Stand-in for MPAndroidChart's YAxis (library not served here): an axis that also keeps its zero-line settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private int zeroLineColor;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}
