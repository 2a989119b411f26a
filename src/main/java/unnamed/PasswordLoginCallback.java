/*
 * Completes a password login. On success it saves a user holding only the returned session id as
 * its token, shows a toast and hides the progress bar. It then opens the loading screen with
 * CLEAR_TOP, starts the photo sync service and finishes the login screen. On failure it shows the
 * server's message.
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

public class PasswordLoginCallback implements ApiCallBack {
    final LoginActivty activity;

    public PasswordLoginCallback(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        UserBean userBean = new UserBean();
        // A missing "sessionid" makes getString throw before anything is saved; the exception goes
        // to the caller through the throws clause.
        userBean.token = rsp.getString("sessionid");
        AccountHelper.saveUser(userBean);
        ToastHelper.ShowToast("登录成功", activity.mContext);
        // Here the progress bar is hidden with no visibility check and no try/catch around it.
        activity.hideProgressBar();
        Intent i = new Intent(activity.mContext, LoadingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.startService(new Intent(activity.mContext, SyncPhotoService.class));
        activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        // The toast shows the server's own message text as it is.
        ToastHelper.ShowToast(message, activity.mContext);
        activity.hideProgressBar();
    }
}
