/*
 * Closes the DIY activity when the title bar's back button is tapped, by finishing it.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.DiyActivity;

/**
 * Closes the DIY screen.
 */
public class DiyCloseClickListener implements View.OnClickListener {
    final DiyActivity activity;

    public DiyCloseClickListener(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
