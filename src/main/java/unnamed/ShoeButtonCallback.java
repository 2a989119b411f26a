/*
 * Dialog button callback that turns the picker value into a half-step size for a ShoeDialog
 * listener when the positive button is pressed.
 */
package unnamed;

import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.dialog.ShoeDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShoeButtonCallback extends MaterialDialog.ButtonCallback {
    final ShoeDialog.Listener listener;
    final NumberPicker picker;

    public ShoeButtonCallback(ShoeDialog.Listener listener, NumberPicker picker) {
        this.listener = listener;
        this.picker = picker;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The picker holds twice the size: a value of 75 is sent as 37.5f, the same halving that
        // ShoeSizeFormatter displays.
        this.listener.onSet(picker.getValue() * 0.5f);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
