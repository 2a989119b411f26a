/*
 * Stores the target body type picked in a BodyTypeDialog on the size entry at the fragment's
 * current position, then saves that entry through HomeSizeFragment.saveSizeFrom.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.BodyTypeDialog;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;

public class HomeSizeBodyTypeListener implements BodyTypeDialog.Listener {
    final HomeSizeFragment fragment;

    public HomeSizeBodyTypeListener(HomeSizeFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int set, String value) {
        // Only the int is kept; the dialog's String value is not used.
        HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position).target_body = set;
        HomeSizeFragment.saveSizeFrom(fragment, HomeSizeFragment.getAvatarAdapter(fragment).entities.get(fragment.position));
    }
}
