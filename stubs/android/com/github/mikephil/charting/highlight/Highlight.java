// Stand-in for MPAndroidChart's Highlight (library not served here): the touched point passed to a marker.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
