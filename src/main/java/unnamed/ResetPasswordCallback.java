/*
 * Handles the result of the password reset request. On success it shows a password-changed toast,
 * hides the progress bar and closes the screen. On failure it shows the server's message and hides
 * the progress bar, leaving the screen open.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.FindPasswordActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

public class ResetPasswordCallback implements ApiCallBack {
    final FindPasswordActivity activity;

    public ResetPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        ToastHelper.ShowToast("密码已修改", activity.mContext);
        activity.hideProgressBar();
        activity.finish();
    }

    @Override
    public void onFail(int error, String msg) {
        ToastHelper.ShowToast(msg, activity.mContext);
        activity.hideProgressBar();
    }
}
