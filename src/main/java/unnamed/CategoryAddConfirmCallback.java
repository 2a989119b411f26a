/*
 * Handles the positive button of the add-category dialog. It builds a CategoryBean from the typed
 * name, the current time and the signed-in user id, then inserts it through
 * CategoryContentProvider.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Saves a new category locally from the dialog text.
 */
public class CategoryAddConfirmCallback extends MaterialDialog.ButtonCallback {
    final CategoryActivity activity;

    public CategoryAddConfirmCallback(CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        CategoryBean categoryBean = new CategoryBean();
        // Surrounding spaces are trimmed before the name is stored.
        categoryBean.name = dialog.getInputEditText().getText().toString().trim();
        // optime is the wall-clock time in milliseconds at the moment of confirming.
        categoryBean.optime = System.currentTimeMillis();
        categoryBean.user = AccountHelper.getUserId();
        // Only the local store is written; no server request is made here.
        activity.getContentResolver().insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(categoryBean));
    }
}
