// Stand-in for MPAndroidChart's Description (library not served here): the chart description; the app only clears it.
package com.github.mikephil.charting.components;

public class Description {
}
