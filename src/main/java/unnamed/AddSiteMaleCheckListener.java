/*
 * Sets the fragment's size bean to male when its button becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;

public class AddSiteMaleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddSiteFragment fragment;

    public AddSiteMaleCheckListener(AddSiteFragment f) {
        fragment = f;
    }

    /**
     * Acts only when checked, setting sex to SEX_MALE; an uncheck changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Writes straight into the fragment's shared sizeBean; nothing is saved or refreshed
            // here, and only the in-memory bean changes.
            fragment.sizeBean.sex = SizeBean.SEX_MALE;
        }
    }
}
