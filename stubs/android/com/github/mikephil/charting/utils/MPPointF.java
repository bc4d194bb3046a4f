// Stand-in for MPAndroidChart's MPPointF (library not served here): a float x/y pair, used for marker offsets.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
