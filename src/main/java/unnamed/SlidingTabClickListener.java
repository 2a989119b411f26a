/*
 * Click handler bound to one tab: it holds the pager and that tab's index, and any click moves the
 * pager to that index.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A tap on a tab shows its page.
 */
public class SlidingTabClickListener implements View.OnClickListener {
    final ViewPager viewPager;
    final int position;

    public SlidingTabClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(position);
    }
}
