/*
 * Applies a season picked in the season dialog. When the code differs from the item's current one,
 * it stores the code, shows the supplied name and saves the item.
 */
package unnamed;

import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.dialog.SeasonDialog;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

public class ClothesSeasonListener implements SeasonDialog.Listener {
    final ClothesDetailActivity activity;

    public ClothesSeasonListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSet(int season, String seasonName) {
        // The comparison uses only the int code; the name is shown but not stored on the item
        // here.
        if (ClothesDetailActivity.getClothes(activity).season != season) {
            ClothesDetailActivity.getClothes(activity).season = season;
            ClothesDetailActivity.getSeasonText(activity).setText(seasonName);
            // The item is written through the provider with _id=? bound to its localId.
            activity.getContentResolver().update(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(ClothesDetailActivity.getClothes(activity)), "_id=?", new String[]{String.valueOf(ClothesDetailActivity.getClothes(activity).localId)});
        }
    }
}
