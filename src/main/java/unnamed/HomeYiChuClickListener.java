/*
 * Click handler that starts an activity for its HomeYiChuFragment through the fragment's static
 * startDiyActivityFor method.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;

public class HomeYiChuClickListener implements View.OnClickListener {
    final HomeYiChuFragment fragment;

    public HomeYiChuClickListener(HomeYiChuFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        HomeYiChuFragment.startDiyActivityFor(fragment);
    }
}
