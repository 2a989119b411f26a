/*
 * Stores the shoe size picked in a ShoeDialog on the size entry at the fragment's current
 * position, then saves that entry through HomeSizeFragment.saveSizeFrom.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.ShoeDialog;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizeShoeListener implements ShoeDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizeShoeListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(float set) {
        // The size arrives as a float and is stored unchanged in shoes_size.
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).shoes_size = set;
        HomeSizeFragment.saveSizeFrom(fragment, HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
    }
}
