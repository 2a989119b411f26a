/*
 * Stores the jacket size picked in a BlouseDialog on the size entry at the fragment's current
 * position, then saves that entry through HomeSizeFragment.saveSizeFrom.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.BlouseDialog;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizeBlouseListener implements BlouseDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizeBlouseListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int set, String value) {
        // Only the int is kept; the dialog's String value is not used.
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).jacket_size = set;
        HomeSizeFragment.saveSizeFrom(fragment, HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
    }
}
