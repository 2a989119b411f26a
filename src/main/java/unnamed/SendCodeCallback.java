/*
 * Handles the result of the send-verification-code request: on success it shows a code-sent toast,
 * on failure the server's message, and it hides the progress bar in both cases.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.FindPasswordActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

public class SendCodeCallback implements ApiCallBack {
    final FindPasswordActivity activity;

    public SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        ToastHelper.ShowToast("验证码已经发送", activity.mContext);
        activity.hideProgressBar();
    }

    @Override
    public void onFail(int error, String msg) {
        ToastHelper.ShowToast(msg, activity.mContext);
        // Calling onFinish directly runs the timer's reset of the send-code view at once, instead
        // of waiting for the countdown to end.
        FindPasswordActivity.getCodeTimer(activity).onFinish();
        activity.hideProgressBar();
    }
}
