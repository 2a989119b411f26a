/*
 * Closes the registration screen on click by finishing the activity this listener holds.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.RegisterActivity;

public class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    public RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
