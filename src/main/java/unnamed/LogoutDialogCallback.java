/*
 * On the positive button of a logout dialog, logs the account out and opens the loading screen
 * with CLEAR_TOP. It then sets RESULT_OK for the calling activity and finishes the edit screen.
 * Other buttons keep the base class behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final UserEditeActivity activity;

    public LogoutDialogCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The logout call comes first, so the loading screen is started only after
        // AccountHelper.logout has returned.
        AccountHelper.logout(activity.mContext);
        Intent i = new Intent(activity.mContext, LoadingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
