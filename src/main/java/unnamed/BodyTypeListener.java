/*
 * Applies a body-type choice from the dialog to the add-site fragment: the numeric type goes into
 * its sizeBean and the chosen name is shown in its body-type text view.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.BodyTypeDialog;
import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;

public class BodyTypeListener implements BodyTypeDialog.Listener {
    final AddSiteFragment fragment;

    public BodyTypeListener(AddSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSet(int type, String name) {
        fragment.sizeBean.target_body = type;
        AddSiteFragment.getBodyTypeText(fragment).setText(name);
    }
}
