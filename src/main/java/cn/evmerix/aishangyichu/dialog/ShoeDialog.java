/*
 * Shows one NumberPicker in half-size steps, labels its values through ShoeSizeFormatter, and
 * hands the picker and the Listener to ShoeButtonCallback.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.ShoeButtonCallback;
import unnamed.ShoeSizeFormatter;

/**
 * 鞋码选择框：picker 以半码为单位 (值 = 鞋码 x 2)，20 到 50 码
 */
public class ShoeDialog {

    public interface Listener {
        void onSet(float set);
    }

    public static void showDialog(Context context, float size, Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        NumberPicker picker = (NumberPicker) view.findViewById(R.id.picker);
        picker.setFormatter(new ShoeSizeFormatter());
        // 40 and 100 are sizes 20 and 50 in half-size units.
        picker.setMinValue(40);
        picker.setMaxValue(100);
        // For example, size 38.5 becomes picker value 77, and 38.3 also rounds to 77, so sizes
        // snap to the nearest half.
        picker.setValue(Math.round(size * 2));

        new MaterialDialog.Builder(context)
                .title("鞋码")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new ShoeButtonCallback(listener, picker))
                .show();
    }
}
