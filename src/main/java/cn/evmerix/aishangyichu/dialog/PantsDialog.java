/*
 * Shows one NumberPicker whose values run upward from 24, one per pants_type entry, with those
 * entries as the displayed labels. The picker and the Listener go to PantsButtonCallback.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.PantsButtonCallback;

/**
 * 裤子尺码选择框：picker 的值就是尺码，显示 pants_type 中从 PANTS_MIN 起的各项
 */
public class PantsDialog {

    private static final int PANTS_MIN = 24;

    public interface Listener {
        void onSet(int set);
    }

    public static void showDialog(Context context, int size, Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        NumberPicker picker = (NumberPicker) view.findViewById(R.id.picker);
        String[] pants = context.getResources().getStringArray(R.array.pants_type);
        picker.setMinValue(PANTS_MIN);
        // For example, with 10 labels the range is 24 to 33, and value 24 shows the first label.
        picker.setMaxValue(PANTS_MIN + pants.length - 1);
        picker.setDisplayedValues(pants);
        // size must already be a size number in that range, not an index into pants_type.
        picker.setValue(size);

        new MaterialDialog.Builder(context)
                .title("裤子尺码")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new PantsButtonCallback(listener, picker))
                .show();
    }
}
