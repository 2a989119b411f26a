/*
 * Toggles the fragment's menu area: a VISIBLE area is collapsed, and any other visibility,
 * INVISIBLE as well as GONE, is expanded.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;

public class HomeYiChuToggleListener implements View.OnClickListener {
    final HomeYiChuFragment fragment;

    public HomeYiChuToggleListener(HomeYiChuFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (HomeYiChuFragment.getMenuArea(fragment).getVisibility() == View.VISIBLE) {
            HomeYiChuFragment.collapseMenuFor(fragment);
        } else {
            HomeYiChuFragment.expandMenuFor(fragment);
        }
    }
}
