/*
 * Passes pager events on to SlidingTabLayout.scrollToTabFor. Scroll callbacks pass the page and
 * its fraction. A selection made while no scroll is under way passes offset 0, so the indicator
 * lands on that tab.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.evmerix.aishangyichu.view.SlidingTabLayout;

/**
 * Keeps the tab indicator under the page being shown, following the swipe.
 */
public class SlidingTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout layout;
    /**
     * Starts idle, so a selection before any state change still moves the indicator;
     * onPageScrollStateChanged keeps it current.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public SlidingTabPageChangeListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlidingTabLayout.scrollToTabFor(layout, position, positionOffset);
    }

    /**
     * A page chosen without a swipe gets no scroll callbacks, so the indicator jumps here.
     */
    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            SlidingTabLayout.scrollToTabFor(layout, position, 0f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
