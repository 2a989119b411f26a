/*
 * Click handler that closes the password recovery screen by finishing its activity; the click does
 * nothing else.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.FindPasswordActivity;

public class FindPasswordCloseClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    public FindPasswordCloseClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
