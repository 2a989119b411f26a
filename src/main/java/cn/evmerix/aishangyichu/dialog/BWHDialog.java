/*
 * Shows a MaterialDialog with three NumberPickers for bust, waist and hip, each limited to 40 to
 * 150 cm. The pickers and the Listener go to BwhDialogButtonCallback, which handles the dialog's
 * buttons.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.BwhDialogButtonCallback;

/**
 * 三围选择框：胸围、腰围、臀围 (cm)
 */
public class BWHDialog {

    public interface Listener {
        void onSet(int bust, int waist, int hips);
    }

    /**
     * An unset value (0) starts its picker at 85 / 65 / 90 cm.
     */
    public static void showBWHDialog(Context context, int bust, int waist, int hip, Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bwh, null);
        // For example, bust 0 opens the picker at 85 and bust 92 opens it at 92.
        NumberPicker bustPicker = setupPicker(view, R.id.picker_bust, bust > 0 ? bust : 85);
        NumberPicker waistPicker = setupPicker(view, R.id.picker_waist, waist > 0 ? waist : 65);
        NumberPicker hipPicker = setupPicker(view, R.id.picker_hip, hip > 0 ? hip : 90);

        new MaterialDialog.Builder(context)
                .title("三围")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .callback(new BwhDialogButtonCallback(listener, bustPicker, waistPicker, hipPicker))
                .show();
    }

    /**
     * The value is set after the range, so it is placed within 40 to 150 rather than the picker's
     * default range.
     */
    private static NumberPicker setupPicker(View view, int id, int value) {
        NumberPicker picker = (NumberPicker) view.findViewById(id);
        picker.setMinValue(40);
        picker.setMaxValue(150);
        picker.setValue(value);
        return picker;
    }
}
