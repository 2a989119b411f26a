/*
 * Closes the size chat screen on click by finishing the activity this listener holds.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.SizeChatActivity;

public class SizeChatCloseListener implements View.OnClickListener {
    final SizeChatActivity activity;

    public SizeChatCloseListener(SizeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
