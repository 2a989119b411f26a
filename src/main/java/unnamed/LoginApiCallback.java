/*
 * Completes a login request. On success it saves a new user holding only the returned session id
 * as its token, opens the loading screen, starts the photo sync service and finishes the login
 * screen. On failure it shows a toast and hides the progress bar.
 */
package unnamed;

import android.content.Intent;

import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;
import cn.evmerix.aishangyichu.ui.activity.LoginActivty;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

public class LoginApiCallback implements ApiCallBack {
    final LoginActivty activity;

    public LoginApiCallback(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        UserBean userBean = new UserBean();
        // getString throws JSONException when "sessionid" is absent. Because onSuccess declares
        // throws Exception, the exception goes to the caller before anything is saved.
        userBean.token = rsp.getString("sessionid");
        AccountHelper.saveUser(userBean);
        // The progress bar is hidden only while the screen is visible. Any exception from hiding
        // it is caught so that the navigation below still runs.
        if (LoginActivty.isActivityVisible(activity)) {
            try {
                activity.hideProgressBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent i = new Intent(activity.mContext, LoadingActivity.class);
        // If a loading screen already exists in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above it instead of stacking a new instance.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        // Because it is started as a service, photo sync keeps running after this activity
        // finishes on the next line.
        activity.startService(new Intent(activity.mContext, SyncPhotoService.class));
        activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        ToastHelper.ShowToast("账号密码不对", activity.mContext);
        activity.hideProgressBar();
    }
}
