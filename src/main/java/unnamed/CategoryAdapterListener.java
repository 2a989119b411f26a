/*
 * Reacts to a category row's edit, delete and tap. Edit opens the activity's edit dialog. Delete
 * removes the category on the server when it has a server id, and always removes the local row. A
 * tap returns the chosen category as JSON to the caller and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.adapter.CategoryAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.service.DeleteIntentService;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;
import cn.evmerix.aishangyichu.utils.ConverUtil;

public class CategoryAdapterListener implements CategoryAdapter.Listener {
    final CategoryActivity activity;

    public CategoryAdapterListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void edit(int position, CategoryBean obj) {
        CategoryActivity.openEditDialog(activity, obj);
    }

    @Override
    public void delete(int position, CategoryBean obj) {
        // With an empty _id no remote delete is started; the local row is removed either way.
        if (!TextUtils.isEmpty(obj._id)) {
            DeleteIntentService.startActionDeleteCategory(activity.mContext, obj._id);
        }
        // The row URI is the provider's content URI with localId appended as a path segment, so
        // localId 5 ends in /5.
        activity.getContentResolver().delete(CategoryContentProvider.CONTENT_URI.buildUpon().appendPath(String.valueOf(obj.localId)).build(), null, null);
    }

    @Override
    public void onclick(int position, CategoryBean obj) {
        Intent intent = new Intent();
        // The entity is read from the adapter's list at position, not from obj, and is sent as
        // JSON under the extras_data key.
        intent.putExtra("extras_data", ConverUtil.objectToJson(CategoryActivity.getAdapter(activity).entities.get(position)));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
