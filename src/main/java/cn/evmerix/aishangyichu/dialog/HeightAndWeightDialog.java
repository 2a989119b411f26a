/*
 * Builds a two-picker MaterialDialog for height in cm, from 50 to 230, and weight in kg, from 10
 * to 200. Both pickers and the Listener go to HeightAndWeightButtonCallback.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.HeightAndWeightButtonCallback;

/**
 * 身高体重选择框：两个 NumberPicker，确定后回调 weight、height
 */
public class HeightAndWeightDialog {

    /**
     * Weight comes first and height second, the same order the show method takes them in.
     */
    public interface Listener {
        void onSet(int weight, int height);
    }

    /**
     * An unset value (0) starts the picker at 50 kg / 160 cm.
     */
    public static void showHeightAndWeightDialog(Context context, Listener listener, int weight, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_height_weight, null);
        NumberPicker heightPicker = (NumberPicker) view.findViewById(R.id.picker_height);
        NumberPicker weightPicker = (NumberPicker) view.findViewById(R.id.picker_weight);
        // The range is set before the value, so a start of 160 falls inside 50 to 230 instead of
        // the default range.
        heightPicker.setMinValue(50);
        heightPicker.setMaxValue(230);
        heightPicker.setValue(height > 0 ? height : 160);
        weightPicker.setMinValue(10);
        weightPicker.setMaxValue(200);
        weightPicker.setValue(weight > 0 ? weight : 50);

        new MaterialDialog.Builder(context)
                .title("身高体重")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new HeightAndWeightButtonCallback(listener, heightPicker, weightPicker))
                .show();
    }
}
