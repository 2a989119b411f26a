/*
 * Input callback that turns the typed text into an int for a PriceDialog listener.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.PriceDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class PriceInputCallback implements MaterialDialog.InputCallback {
   final PriceDialog.Listener listener;

   public PriceInputCallback(PriceDialog.Listener listener) {
      this.listener = listener;
   }

   @Override
   public void onInput(MaterialDialog dialog, CharSequence input) {
      try {
         // Text that is empty, not a whole number (such as 12.5) or beyond int range throws here;
         // the error is printed and the listener is not called.
         int value = Integer.parseInt(input.toString());
         listener.onSet(value);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
