/*
 * Input callback for the category activity; onInput ignores the dialog and its text, so the typed
 * value must be read by another callback.
 */
package unnamed;

import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class CategoryEditInputCallback implements MaterialDialog.InputCallback {
    final CategoryActivity activity;

    public CategoryEditInputCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
