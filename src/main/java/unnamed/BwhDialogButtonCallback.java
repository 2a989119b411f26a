/*
 * Dialog button callback that reads three number pickers when the positive button is pressed and
 * reports their values to a BWHDialog listener.
 */
package unnamed;

import android.widget.NumberPicker;

import cn.evmerix.aishangyichu.dialog.BWHDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class BwhDialogButtonCallback extends MaterialDialog.ButtonCallback {
   final BWHDialog.Listener listener;
   final NumberPicker bustPicker;
   final NumberPicker waistPicker;
   final NumberPicker hipPicker;

   public BwhDialogButtonCallback(BWHDialog.Listener listener, NumberPicker bustPicker, NumberPicker waistPicker, NumberPicker hipPicker) {
      this.listener = listener;
      this.bustPicker = bustPicker;
      this.waistPicker = waistPicker;
      this.hipPicker = hipPicker;
   }

   @Override
   public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
      // The base class handling runs first; the values then go out as raw picker integers in bust,
      // waist, hip order.
      this.listener.onSet(bustPicker.getValue(),
                          waistPicker.getValue(),
                          hipPicker.getValue());
   }

   @Override
   public void onNegative(MaterialDialog dialog) {
      // Cancelling only runs the base handling and reports nothing to the listener.
      super.onNegative(dialog);
   }
}
