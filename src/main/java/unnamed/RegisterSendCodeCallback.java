/*
 * Reports the result of the registration screen's send-code request to the user.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.RegisterActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

/**
 * Result of the send-code request; the progress bar is hidden on both outcomes.
 */
public class RegisterSendCodeCallback implements ApiCallBack {
    final RegisterActivity activity;

    public RegisterSendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        // On success the countdown started by the screen keeps running.
        ToastHelper.ShowToast("验证码已经发送", activity.mContext);
        activity.hideProgressBar();
    }

    @Override
    public void onFail(int code, String message) {
        // The server's message is shown as given.
        ToastHelper.ShowToast(message, activity.mContext);
        // Calling onFinish directly resets the send-code button at once instead of waiting for the
        // countdown.
        RegisterActivity.getCodeTimer(activity).onFinish();
        activity.hideProgressBar();
    }
}
