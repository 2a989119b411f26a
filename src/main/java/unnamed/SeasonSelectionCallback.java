/*
 * Single-choice callback that maps the chosen row to a code and sends it, with the row's label, to
 * a SeasonDialog listener.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.dialog.SeasonDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public final class SeasonSelectionCallback implements MaterialDialog.ListCallbackSingleChoice {
    final SeasonDialog.Listener listener;

    public SeasonSelectionCallback(SeasonDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Row 1 sends code 2, and every other row, for example row 0 or row 2, sends 0.
        if (which == 1) {
            listener.onSet(2, text.toString());
        } else {
            listener.onSet(0, text.toString());
        }
        return true;
    }
}
