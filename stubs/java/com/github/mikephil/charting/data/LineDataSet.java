// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (not served by any registry);
// only the members SizeChatActivity calls. It holds the entries, the label and the look it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    public List<Entry> values;
    public String label;
    public int color;
    public int circleColor;
    public boolean drawValues = true;
    public float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setLineWidth(float width) {
        // Stored as given; MPAndroidChart clamps the width to 0.2–10 and converts it to pixels.
        lineWidth = width;
    }
}
