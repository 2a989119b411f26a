/*
 * Applies new bust, waist and hip values to the size entry at the fragment's current position. It
 * first logs the differences through SizeChangeHelper, then updates the entry in memory and writes
 * the whole entry to the size content provider, matching the row by _id.
 */
package unnamed;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.dialog.BWHDialog;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizeBwhListener implements BWHDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizeBwhListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int bust, int waist, int hips) {
        // Only changed values are recorded; unchanged ones are passed as 0
        int changedBust = HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).bust == bust ? 0 : bust;
        int changedWaist = HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).waist == waist ? 0 : waist;
        int changedHips = HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).hip == hips ? 0 : hips;
        // The comparisons above must run before the fields are overwritten below. For example, a
        // stored bust of 88 with a new 88, waist 66 to 64 and hips 90 to 92 logs 0, 64 and 92. The
        // first two slots get 0 because this dialog does not change height or weight.
        SizeChangeHelper.saveChange(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).id,
                0.0F, 0.0F, changedBust, changedWaist, changedHips);
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).bust = bust;
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).waist = waist;
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).hip = hips;
        // Built from the already updated entry, so the row receives the new measurements.
        ContentValues contentValues = SizeEntry.getContentValues(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
        String where = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).id)};
        // Only the row whose _id equals the entry's local id is updated.
        fragment.getActivity().getContentResolver().update(SizeContentProvider.CONTENT_URI,
                contentValues, where, selectionArgs);
    }
}
