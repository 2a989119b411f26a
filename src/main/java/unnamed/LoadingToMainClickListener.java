/*
 * Click handler on the loading screen that opens the main screen and then finishes the loading
 * activity, which drops it from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;
import cn.evmerix.aishangyichu.ui.activity.MainActivity;

public class LoadingToMainClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    public LoadingToMainClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
