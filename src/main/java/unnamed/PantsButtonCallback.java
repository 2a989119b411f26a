/*
 * Dialog button callback that sends the single picker's value to a PantsDialog listener when the
 * positive button is pressed.
 */
package unnamed;

import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.dialog.PantsDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class PantsButtonCallback extends MaterialDialog.ButtonCallback {
   final PantsDialog.Listener listener;
   final NumberPicker picker;

   public PantsButtonCallback(PantsDialog.Listener listener, NumberPicker picker) {
      this.listener = listener;
      this.picker = picker;
   }

   @Override
   public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      // The value goes out unchanged, unlike the shoe dialog's halving.
      this.listener.onSet(picker.getValue());
   }

   @Override
   public void onNegative(MaterialDialog dialog) {
      // Cancelling sends nothing to the listener.
      super.onNegative(dialog);
   }
}
