/*
 * Draws five line charts (weight, height, bust, waist, hip) from the size records of one id passed
 * in the launching intent. For each measurement, SizeChangeHelper supplies a list of
 * SizeChangeBean. setupChartAxes sets a fixed left-axis range and the styling, and setChartData
 * turns the list into points indexed by position, each labelled with a month-day date. The intent
 * must carry extras, with EXTRAS_ID as a long and EXTRAS_name as the screen title.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.os.Bundle;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.SizeChangeBean;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SizeChatCloseListener;

public class SizeChatActivity extends BaseHeadActivity {
    /**
     * Intent extra keys: the id is read as a long and the name as a string title.
     */
    public static final String EXTRAS_ID = "extras_id";
    public static final String EXTRAS_name = "extras_name";
    private LineChart weightChart;
    private LineChart heightChart;
    private LineChart bustChart;
    private LineChart waistChart;
    private LineChart hipChart;
    private List<SizeChangeBean> weightList;
    private List<SizeChangeBean> heightList;
    private List<SizeChangeBean> bustList;
    private List<SizeChangeBean> waistList;
    private List<SizeChangeBean> hipList;
    private long sizeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before setContentView; initCharts uses it for all five queries.
        sizeId = getIntent().getExtras().getLong(EXTRAS_ID);
        setContentView(R.layout.activity_size_chat);
        initViews();
        initCharts();
    }

    private void initCharts() {
        showBackButton(new SizeChatCloseListener(this));
        showTitle(getIntent().getExtras().getString(EXTRAS_name));
        weightList = SizeChangeHelper.getWeightChangeList(sizeId);
        heightList = SizeChangeHelper.getHeightChangeList(sizeId);
        bustList = SizeChangeHelper.getBustChangeList(sizeId);
        waistList = SizeChangeHelper.getWaistChangeList(sizeId);
        hipList = SizeChangeHelper.getHipChangeList(sizeId);
        // The ranges are fixed rather than taken from the data: weight 30–100, height 50–190, bust
        // and hip 80–104, waist 50–90.
        setupChartAxes(weightChart, 100, 30);
        setupChartAxes(heightChart, 190, 50);
        setupChartAxes(bustChart, 104, 80);
        setupChartAxes(waistChart, 90, 50);
        setupChartAxes(hipChart, 104, 80);
        setChartData(weightChart, weightList, "体重");
        setChartData(heightChart, heightList, "身高");
        setChartData(bustChart, bustList, "胸围");
        setChartData(waistChart, waistList, "腰围");
        setChartData(hipChart, hipList, "臀围");
    }

    private void setupChartAxes(LineChart chart, int maxAxis, int minAxis) {
        chart.setDescriptionColor(getResources().getColor(R.color.black));
        chart.setMaxVisibleValueCount(11);
        chart.setBorderColor(getResources().getColor(R.color.pink_red_0));
        chart.setClickable(false);
        // Touch and click are off, so the charts are display-only.
        chart.setTouchEnabled(false);
        // ---------x--------
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(getResources().getColor(R.color.font_hint));
        xAxis.setAxisLineWidth(2f);
        xAxis.setGridColor(getResources().getColor(R.color.pink_red_1));
        xAxis.setAxisLineColor(getResources().getColor(R.color.pink_red_1));
        // ---------y-------
        chart.setDescription("");
        chart.getAxisRight().setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        // Starting at zero is turned off so the explicit minimum below takes effect instead of an
        // axis pinned to 0.
        yAxis.setStartAtZero(false);
        yAxis.setAxisMaxValue(maxAxis);
        yAxis.setAxisMinValue(minAxis);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getResources().getColor(R.color.font_hint));
        yAxis.setAxisLineWidth(2f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.pink_red_1));
        yAxis.setGridColor(getResources().getColor(R.color.pink_red_1));
    }

    /**
     * The type label picks which field of each bean is plotted and also names the dataset. The x
     * index is the list position, so points are evenly spaced no matter how far apart their times
     * are. Example: weights 52.0 then 51.5 become Entry(52.0, 0) and Entry(51.5, 1), with two date
     * labels at the same indexes.
     */
    private void setChartData(LineChart chart, List<SizeChangeBean> list, String type) {
        // Formats in the device's default locale and time zone; each bean's time goes to new
        // Date(long), which takes milliseconds since the epoch.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // An empty list leaves the dataset and labels empty, so the chart is drawn with no points.
        for (int i = 0; i < list.size(); i++) {
            Entry entry = null;
            if (type.equals("体重")) {
                entry = new Entry(list.get(i).weight, i);
            } else if (type.equals("身高")) {
                entry = new Entry(list.get(i).height, i);
            } else if (type.equals("胸围")) {
                entry = new Entry(list.get(i).bust, i);
            } else if (type.equals("腰围")) {
                entry = new Entry(list.get(i).waist, i);
            } else if (type.equals("臀围")) {
                entry = new Entry(list.get(i).hip, i);
            }
            values.add(entry);
            xVals.add(dateFormat.format(new Date(list.get(i).time)));
        }
        LineDataSet lineDataSet = new LineDataSet(values, type);
        int color = getResources().getColor(R.color.pink_red_0);
        lineDataSet.setCircleColor(color);
        lineDataSet.setColor(color);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(2f);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        // The labels in xVals must line up with entry indexes; invalidate makes the chart redraw
        // with the new data.
        chart.setData(new LineData(xVals, dataSets));
        chart.invalidate();
    }

    private void initViews() {
        weightChart = (LineChart) findViewById(R.id.chart_weight);
        heightChart = (LineChart) findViewById(R.id.chart_height);
        bustChart = (LineChart) findViewById(R.id.chart_bust);
        waistChart = (LineChart) findViewById(R.id.chart_waist);
        hipChart = (LineChart) findViewById(R.id.chart_hip);
    }

}
