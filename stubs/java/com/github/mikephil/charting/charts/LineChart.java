// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served by any registry);
// only the members SizeChatActivity calls. A plain View that holds the data and settings it is given and
// draws each data set as a line over the left axis' range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float w = getWidth() - 2, h = getHeight() - 2;
        float min = axisLeft.startAtZero ? 0 : axisLeft.axisMinValue;
        float range = axisLeft.axisMaxValue > min ? axisLeft.axisMaxValue - min : 1;
        int steps = Math.max(data.xVals.size() - 1, 1);
        paint.setColor(xAxis.axisLineColor);
        paint.setStrokeWidth(xAxis.axisLineWidth);
        canvas.drawLine(1, h, w, h, paint);
        canvas.drawLine(1, 0, 1, h, paint);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        for (LineDataSet set : data.dataSets) {
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth);
            canvas.drawText(set.label, 8, paint.getTextSize() + 4, paint);
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.values.size(); i++) {
                Entry e = set.values.get(i);
                float x = 1 + (w - 1) * e.xIndex / steps;
                float y = h - h * (e.val - min) / range;
                canvas.drawCircle(x, y, set.lineWidth * 2, paint);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
