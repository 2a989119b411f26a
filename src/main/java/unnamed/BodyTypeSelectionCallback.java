/*
 * Single-choice list callback that forwards the chosen row index and its label text to a
 * BodyTypeDialog listener.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.dialog.BodyTypeDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class BodyTypeSelectionCallback implements MaterialDialog.ListCallbackSingleChoice {
   final BodyTypeDialog.Listener listener;

   public BodyTypeSelectionCallback(BodyTypeDialog.Listener listener) {
      this.listener = listener;
   }

   @Override
   public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
      listener.onSet(which, text.toString());
      // Always returns true, so every choice is accepted.
      return true;
   }
}
