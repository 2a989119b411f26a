/*
 * Closes the user-editing screen on click by finishing the activity this listener holds.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

public class UserEditCloseListener implements View.OnClickListener {
    final UserEditeActivity activity;

    public UserEditCloseListener(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
