/*
 * Positive-button handler for the category edit dialog: it writes the trimmed dialog text into the
 * given bean and saves that bean to its provider row.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class CategoryEditCallback extends MaterialDialog.ButtonCallback {
    final CategoryActivity activity;
    final CategoryBean obj;

    public CategoryEditCallback(CategoryActivity activity, CategoryBean obj) {
        super();
        this.activity = activity;
        this.obj = obj;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Trimming turns input made only of spaces into an empty name. The bean is changed in
        // place, so the caller's object holds the new name too.
        obj.name = dialog.getInputEditText().getText().toString().trim();
        // The update targets the row by appending localId to the content URI, with no selection.
        activity.getContentResolver().update(CategoryContentProvider.CONTENT_URI.buildUpon().appendPath(String.valueOf(obj.localId)).build(), CategoryEntry.getContentValues(obj), null, null);
    }
}
