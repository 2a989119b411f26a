// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served by any registry);
// only the members SizeChatActivity calls. A plain View that holds the data and settings it is given;
// it draws nothing (the chart renderer is not rebuilt).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

    public LineData data;
    public String description;
    public int descriptionColor;
    public int maxVisibleValueCount;
    public int borderColor;
    public boolean touchEnabled = true;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
    }
}
