/*
 * When the first tab's button becomes checked, moves the fragment's ViewPager to page 0.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.evmerix.aishangyichu.ui.fragment.HomeAddFragment;

public class HomeAddFirstTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HomeAddFragment fragment;

    public HomeAddFirstTabCheckListener(HomeAddFragment f) {
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored; the pager only moves when a tab's button becomes checked.
        if (b)
            HomeAddFragment.getViewPager(fragment).setCurrentItem(0);
    }
}
