/*
 * Closes the login screen on click by finishing the activity this listener was built with.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

public class CloseClickListener implements View.OnClickListener {
    final LoginActivty activity;

    public CloseClickListener(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
