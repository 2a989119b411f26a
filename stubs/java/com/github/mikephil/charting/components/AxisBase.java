// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (not served by any registry);
// only the members SizeChatActivity calls on either axis. It holds the settings it is given.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    public boolean enabled = true;
    public boolean drawGridLines = true;
    public int gridColor;
    public float axisLineWidth = 1f;
    public int axisLineColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineWidth(float width) {
        // Kept in dp and scaled when drawn; MPAndroidChart converts it to pixels here.
        axisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }
}
