/*
 * Handles the registration reply. On success it queues a login with the same username and password
 * on the register activity through addApiCall, and RegisterLoginCallback receives the result of
 * that login. On failure it shows the server message and hides the progress bar.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.ui.activity.RegisterActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

public class RegisterCallback implements ApiCallBack {
    final RegisterActivity activity;
    /**
     * The credentials are kept so that the login after registration needs no new input.
     */
    final String username;
    final String password;

    public RegisterCallback(RegisterActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        // The progress bar stays visible here; RegisterLoginCallback hides it when the login ends.
        activity.addApiCall(AccountRequest.login(activity.mContext, username, password, new
                RegisterLoginCallback(this)));
    }

    @Override
    public void onFail(int code, String message) {
        ToastHelper.ShowToast(message, activity.mContext);
        activity.hideProgressBar();
    }
}
