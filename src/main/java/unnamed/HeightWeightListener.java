/*
 * Stores the weight and height chosen in the dialog on the add-site fragment's sizeBean. It also
 * writes both values into the fragment's weight-and-height text view.
 */
package unnamed;

import cn.evmerix.aishangyichu.dialog.HeightAndWeightDialog;
import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;
import cn.evmerix.aishangyichu.utils.StringUtil;

public class HeightWeightListener implements HeightAndWeightDialog.Listener {
    final AddSiteFragment fragment;

    public HeightWeightListener(AddSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSet(int weight, int height) {
        fragment.sizeBean.weight = weight;
        fragment.sizeBean.height = height;
        // The label shows height first, although onSet receives weight first: onSet(60, 170) gives
        // floatTrans1(170) + " cm    " + floatTrans1(60) + " kg".
        AddSiteFragment.getWeightHeightText(fragment).setText(StringUtil.floatTrans1(fragment.sizeBean.height)
                + " cm    "
                + StringUtil.floatTrans1(fragment.sizeBean.weight) + " kg");
    }
}
