// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served by any registry);
// only the members SizeChatActivity calls. A plain View that holds the data and settings it is given and
// draws them: the axis lines, grid lines, each data set's line and circles, and the x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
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
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    /**
     * Only stored; this stub never draws value labels, whereas MPAndroidChart uses the count to
     * hide them once more entries are visible.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /**
     * Only stored; nothing here handles touch, while MPAndroidChart's chart handles gestures
     * unless this is set false.
     */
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
        // With no data this stub draws nothing, where MPAndroidChart draws a no-data message.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        float left = getPaddingLeft() + axisLeft.axisLineWidth * density;
        float right = getWidth() - getPaddingRight() - axisRight.axisLineWidth * density;
        float top = getPaddingTop() + 4 * density;
        float bottom = getHeight() - getPaddingBottom() - paint.getTextSize() * 1.5f;
        // The y range comes from the axis settings alone; MPAndroidChart works out any bound not
        // set from the data.
        float min = axisLeft.startAtZero ? 0 : axisLeft.axisMinValue;
        float yScale = (bottom - top) / (axisLeft.axisMaxValue - min);
        // The x indexes share the width evenly; each point stands in the middle of its slot.
        float slot = (right - left) / Math.max(1, data.xVals.size());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        if (xAxis.drawGridLines) {
            paint.setColor(xAxis.gridColor);
            for (int i = 0; i < data.xVals.size(); i++) {
                canvas.drawLine(left + (i + 0.5f) * slot, top, left + (i + 0.5f) * slot, bottom, paint);
            }
        }
        if (axisLeft.drawGridLines) {
            paint.setColor(axisLeft.gridColor);
            for (int i = 1; i <= 5; i++) {
                canvas.drawLine(left, bottom - i * (bottom - top) / 5, right, bottom - i * (bottom - top) / 5, paint);
            }
        }
        drawAxisLine(canvas, axisLeft, left, top, left, bottom, density);
        drawAxisLine(canvas, xAxis, left, bottom, right, bottom, density);
        if (axisRight.enabled) {
            drawAxisLine(canvas, axisRight, right, top, right, bottom, density);
        }
        for (LineDataSet set : data.dataSets) {
            Path line = new Path();
            for (Entry entry : set.values) {
                float x = left + (entry.xIndex + 0.5f) * slot;
                float y = bottom - (entry.val - min) * yScale;
                if (line.isEmpty()) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * density);
            paint.setColor(set.color);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.circleColor);
            for (Entry entry : set.values) {
                canvas.drawCircle(left + (entry.xIndex + 0.5f) * slot, bottom - (entry.val - min) * yScale, 4 * density, paint);
            }
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.xVals.size(); i++) {
            canvas.drawText(data.xVals.get(i), left + (i + 0.5f) * slot, getHeight() - getPaddingBottom() - paint.descent(), paint);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float startX, float startY, float stopX, float stopY, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(axis.axisLineWidth * density);
        paint.setColor(axis.axisLineColor);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
