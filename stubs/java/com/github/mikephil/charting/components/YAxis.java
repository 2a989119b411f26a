// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (not served by any registry);
// only the members SizeChatActivity calls. It holds the range it is given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public boolean startAtZero = true;
    /**
     * Stays 0 unless set; MPAndroidChart derives an unset maximum from the data.
     */
    public float axisMaxValue;
    public float axisMinValue;

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }
}
