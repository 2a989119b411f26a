/*
 * Applies a season picked in a SeasonDialog to the wardrobe fragment: the fragment's season, every
 * entity in its adapter and the season label all take the new value.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.SeasonDialog;
import cn.evmerix.aishangyichu.ui.fragment.AddWardrobeFragment;

public class AddWardrobeSeasonListener implements SeasonDialog.Listener {
    final AddWardrobeFragment fragment;

    public AddWardrobeSeasonListener(AddWardrobeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int season, String text) {
        // Picking the current season again returns early, so the entities and the label stay
        // untouched.
        if (AddWardrobeFragment.getSeason(fragment) == season) {
            return;
        }
        AddWardrobeFragment.setSeason(fragment, season);
        // Every adapter entity is overwritten, so any per-item season set earlier is replaced.
        for (int x = 0; x < fragment.mAdapter.entities.size(); x++) {
            fragment.mAdapter.entities.get(x).season = AddWardrobeFragment.getSeason(fragment);
        }
        AddWardrobeFragment.getSeasonTextView(fragment).setText(text);
    }
}
