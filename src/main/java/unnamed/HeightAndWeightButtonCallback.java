/*
 * Dialog button callback that reads a height picker and a weight picker when the positive button
 * is pressed and reports both values to a HeightAndWeightDialog listener.
 */
package unnamed;

import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.dialog.HeightAndWeightDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class HeightAndWeightButtonCallback extends MaterialDialog.ButtonCallback {
   final HeightAndWeightDialog.Listener listener;
   /**
    * Both pickers are read only when the positive button fires, so the values they hold at that
    * moment are the ones sent.
    */
   final NumberPicker heightPicker;
   final NumberPicker weightPicker;

   public HeightAndWeightButtonCallback(HeightAndWeightDialog.Listener listener, NumberPicker heightPicker, NumberPicker weightPicker) {
      this.listener = listener;
      this.heightPicker = heightPicker;
      this.weightPicker = weightPicker;
   }

   /**
    * Sends weight, then height, as the raw picker values, in the order Listener.onSet takes them.
    */
   @Override
   public void onPositive(MaterialDialog dialog) {
      // The base class handling runs before the listener is called.
      super.onPositive(dialog);
      this.listener.onSet(weightPicker.getValue(),
                          heightPicker.getValue());
   }

   @Override
   public void onNegative(MaterialDialog dialog) {
      // Cancelling sends nothing to the listener.
      super.onNegative(dialog);
   }
}
