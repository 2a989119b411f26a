/*
 * When the second tab's button becomes checked, moves the fragment's ViewPager to page 1.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.evmerix.aishangyichu.ui.fragment.HomeAddFragment;

public class HomeAddSecondTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HomeAddFragment fragment;

    public HomeAddSecondTabCheckListener(HomeAddFragment f) {
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored; the pager only moves when a tab's button becomes checked.
        if (b)
            HomeAddFragment.getViewPager(fragment).setCurrentItem(1);
    }
}
