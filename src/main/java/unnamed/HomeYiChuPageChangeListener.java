/*
 * When a page is selected, hands that page's WardrobeListFragment the category at the same index.
 * Scroll progress and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;
import cn.evmerix.aishangyichu.ui.fragment.WardrobeListFragment;

public class HomeYiChuPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeYiChuFragment fragment;

    public HomeYiChuPageChangeListener(HomeYiChuFragment f) {
        fragment = f;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Requires every pager item to be a WardrobeListFragment and the categories list to line
        // up with the pages by index.
        WardrobeListFragment f = (WardrobeListFragment) HomeYiChuFragment.getPagerAdapter(fragment).getItem(i);
        f.updateBean(HomeYiChuFragment.getCategories(fragment).get(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
