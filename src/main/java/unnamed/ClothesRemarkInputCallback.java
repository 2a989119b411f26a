/*
 * Stores the dialog input as the current clothes item's remark, shows it in the remark text view,
 * and writes the item back to the clothes provider.
 */
package unnamed;

import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class ClothesRemarkInputCallback implements MaterialDialog.InputCallback {
    final ClothesDetailActivity activity;

    public ClothesRemarkInputCallback(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // No change check is made, so every input is saved, including an empty or unchanged
        // remark.
        ClothesDetailActivity.getClothes(activity).remark = input.toString();
        ClothesDetailActivity.getRemarkText(activity).setText(ClothesDetailActivity.getClothes(activity).remark);
        // The row is matched by the _id=? selection bound to the item's localId as a string.
        activity.getContentResolver().update(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(ClothesDetailActivity.getClothes(activity)), "_id=?", new String[]{String.valueOf(ClothesDetailActivity.getClothes(activity).localId)});
    }
}
