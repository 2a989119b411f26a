/*
 * Click handler on the loading screen that opens the login screen; the loading activity is not
 * finished, so pressing back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;
import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

public class LoadingToLoginClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    public LoadingToLoginClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivty.class);
        activity.startActivity(intent);
    }
}
