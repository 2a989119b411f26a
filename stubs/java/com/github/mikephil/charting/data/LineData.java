// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (not served by any registry);
// only the members SizeChatActivity calls. It holds the x labels and the data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

    public List<String> xVals;
    public List<LineDataSet> dataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }
}
