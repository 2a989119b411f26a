/*
 * Click handler that asks its HomeAddFragment to submit the current page through the fragment's
 * static submitCurrentPageFrom method.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.fragment.HomeAddFragment;

public class HomeAddClickListener implements View.OnClickListener {
    final HomeAddFragment fragment;

    public HomeAddClickListener(HomeAddFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        HomeAddFragment.submitCurrentPageFrom(fragment);
    }
}
