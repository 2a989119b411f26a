/*
 * Supplies tab colours to the fragment's SlidingTabLayout: every indicator uses pink_red_0 and
 * every divider uses the transparent colour resource, whatever the position.
 */
package unnamed;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;
import cn.evmerix.aishangyichu.view.SlidingTabLayout;

public class HomeYiChuTabColorizer implements SlidingTabLayout.TabColorizer {
    final HomeYiChuFragment fragment;

    public HomeYiChuTabColorizer(HomeYiChuFragment f) {
        fragment = f;
    }

    @Override
    public int getIndicatorColor(int position) {
        // Resolved on every call, so the fragment must be attached for getResources to work.
        return fragment.getResources().getColor(R.color.pink_red_0);
    }

    @Override
    public int getDividerColor(int position) {
        return fragment.getResources().getColor(R.color.transparent);
    }
}
