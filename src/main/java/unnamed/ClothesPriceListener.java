/*
 * Applies a price chosen in the price dialog to the current clothes item. It refreshes the detail
 * views and saves the item only when the price differs.
 */
package unnamed;

import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.dialog.PriceDialog;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

public class ClothesPriceListener implements PriceDialog.Listener {
    final ClothesDetailActivity activity;

    public ClothesPriceListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSet(int newPrice) {
        // Setting the same price, such as 120 over 120, skips both the refresh and the database
        // write.
        if (ClothesDetailActivity.getClothes(activity).price != newPrice) {
            ClothesDetailActivity.getClothes(activity).price = newPrice;
            ClothesDetailActivity.refreshDetails(activity);
            // The provider row is matched by the selection _id=? bound to the item's localId.
            activity.getContentResolver().update(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(ClothesDetailActivity.getClothes(activity)), "_id=?", new String[]{String.valueOf(ClothesDetailActivity.getClothes(activity).localId)});
        }
    }
}
