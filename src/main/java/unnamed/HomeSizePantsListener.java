/*
 * Stores the trousers size picked in a PantsDialog on the size entry at the fragment's current
 * position, then saves that entry through HomeSizeFragment.saveSizeFrom.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.PantsDialog;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizePantsListener implements PantsDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizePantsListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int set) {
        // The dialog's int is stored unchanged as trousers_size before the save reads the entry.
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).trousers_size = set;
        HomeSizeFragment.saveSizeFrom(fragment, HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
    }
}
