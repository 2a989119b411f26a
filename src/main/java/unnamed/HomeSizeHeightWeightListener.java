/*
 * Applies weight and height from the dialog to the size entry at the fragment's current position.
 * It logs the change through SizeChangeHelper, then writes the entry to the size content provider,
 * matching the row by _id.
 */
package unnamed;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.dialog.HeightAndWeightDialog;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizeHeightWeightListener implements HeightAndWeightDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizeHeightWeightListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int weight, int height) {
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).weight = weight;
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).height = height;
        // Unlike the bust/waist/hip path, both values are logged as given even when unchanged.
        // Height goes before weight, in the two slots the other listener fills with 0, and 0 goes
        // in the three body-measurement slots.
        SizeChangeHelper.saveChange(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).id,
                height, weight, 0.0F, 0.0F, 0.0F);
        // The entry fields were set above, so the row receives the new height and weight.
        ContentValues contentValues = SizeEntry.getContentValues(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
        String where = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).id)};
        fragment.getActivity().getContentResolver().update(SizeContentProvider.CONTENT_URI,
                contentValues, where, selectionArgs);
    }
}
