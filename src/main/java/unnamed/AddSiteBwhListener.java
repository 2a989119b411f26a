/*
 * Receives bust, waist and hip values from a BWHDialog, stores them on the fragment's sizeBean and
 * shows them in the fragment's body-size text view.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.BWHDialog;
import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;
import cn.evmerix.aishangyichu.utils.StringUtil;

public class AddSiteBwhListener implements BWHDialog.Listener {
    final AddSiteFragment fragment;

    public AddSiteBwhListener(AddSiteFragment f) {
        fragment = f;
    }

    @Override
    public void onSet(int bust, int waist, int hips) {
        fragment.sizeBean.bust = bust;
        fragment.sizeBean.waist = waist;
        fragment.sizeBean.hip = hips;
        // The values are read back from sizeBean after being stored, so the label shows exactly
        // what the bean now holds, each formatted by StringUtil.floatTrans1.
        AddSiteFragment.getBodySiteText(fragment).setText(String.format("B:%s  W:%s  H:%s",
                StringUtil.floatTrans1(fragment.sizeBean.bust),
                StringUtil.floatTrans1(fragment.sizeBean.waist),
                StringUtil.floatTrans1(fragment.sizeBean.hip)));
    }
}
