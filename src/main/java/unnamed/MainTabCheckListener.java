/*
 * Maps whichever of five tab radio buttons is checked to a pager page index from 0 to 4. It then
 * switches the pager to that page.
 */
package unnamed;

import android.widget.RadioGroup;

import cn.evmerix.aishangyichu.ui.activity.MainActivity;

public class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the five buttons leaves index at 0, so the first page is
        // shown.
        int index = 0;
                // The buttons are checked in order, and their position sets the index: checking
                // the third button gives index 2.
                if (checkedId == MainActivity.getTabButton1(activity).getId()) {
                    index = 0;
                } else if (checkedId == MainActivity.getTabButton2(activity).getId()) {
                    index = 1;
                } else if (checkedId == MainActivity.getTabButton3(activity).getId()) {
                    index = 2;
                } else if (checkedId == MainActivity.getTabButton4(activity).getId()) {
                    index = 3;
                } else if (checkedId == MainActivity.getTabButton5(activity).getId()) {
                index = 4;
            }
        // Passing false turns off the smooth-scroll animation, so the page changes at once.
        MainActivity.getPager(activity).setCurrentItem(index, false);
    }
}
