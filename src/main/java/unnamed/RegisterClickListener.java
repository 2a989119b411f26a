/*
 * Opens the registration screen on click. The login activity is not finished, so it stays beneath
 * the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;
import cn.evmerix.aishangyichu.ui.activity.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener {
    final LoginActivty activity;

    public RegisterClickListener(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(activity.mContext, RegisterActivity.class);
        activity.startActivity(i);
    }
}
