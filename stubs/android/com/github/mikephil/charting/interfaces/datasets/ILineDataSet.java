// Stand-in for MPAndroidChart's ILineDataSet (library not served here): the type of a LineData's series.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
