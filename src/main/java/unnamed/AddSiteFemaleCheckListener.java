/*
 * Sets the fragment's size bean to female when its button becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;

public class AddSiteFemaleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddSiteFragment fragment;

    public AddSiteFemaleCheckListener(AddSiteFragment f) {
        fragment = f;
    }

    /**
     * Only a check sets sex to SEX_FEMALE; unchecking leaves the bean's sex unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Writes straight into the fragment's shared sizeBean; nothing else is updated or
            // saved here.
            fragment.sizeBean.sex = SizeBean.SEX_FEMALE;
        }
    }
}
