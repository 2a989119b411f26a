/*
 * Confirm-button handler for deleting the shown clothes item. It starts a remote delete when both
 * ids are known, removes the local row in every case, then closes the detail screen.
 */
package unnamed;

import android.text.TextUtils;

import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.service.DeleteIntentService;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

class ClothesDeleteConfirmCallback extends MaterialDialog.ButtonCallback {
    /**
     * The detail activity is reached through the parent listener's activity field.
     */
    final ClothesDetailDeleteClickListener parent;

    ClothesDeleteConfirmCallback(ClothesDetailDeleteClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Both the item's _id and the category id must be non-empty, because the remote delete is
        // given the category id along with the item id.
        if (!TextUtils.isEmpty(ClothesDetailActivity.getClothes(parent.activity)._id) && !TextUtils.isEmpty(ClothesDetailActivity.getCategoryId(parent.activity))) {
            DeleteIntentService.startActionDeleteClothes(parent.activity.mContext, ClothesDetailActivity.getCategoryId(parent.activity), ClothesDetailActivity.getClothes(parent.activity)._id);
        }
        // The local delete runs whether or not a remote delete started; finish is called
        // afterwards, so the screen closes once the row is gone.
        parent.activity.getContentResolver().delete(ClothesContentProvider.CONTENT_URI, "_id=?", new String[]{String.valueOf(ClothesDetailActivity.getClothes(parent.activity).localId)});
        parent.activity.finish();
    }
}
