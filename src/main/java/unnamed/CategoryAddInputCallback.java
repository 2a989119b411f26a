package unnamed;

import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The add dialog's text is read by CategoryAddConfirmCallback on the positive button, so no work is
 * done per input.
 */
public class CategoryAddInputCallback implements MaterialDialog.InputCallback {
    final CategoryActivity activity;

    public CategoryAddInputCallback(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

    }
}
