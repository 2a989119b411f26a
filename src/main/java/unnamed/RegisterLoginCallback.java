/*
 * Handles the automatic login that follows registration. On success it saves a user holding only
 * the session id token, shows a toast and hides the progress bar. It then opens the loading screen
 * with CLEAR_TOP and finishes the register screen. On failure it shows the server message and
 * hides the progress bar.
 */
package unnamed;

import android.content.Intent;

import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.LoadingActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

class RegisterLoginCallback implements ApiCallBack {

    /**
     * This class holds no activity of its own; it reaches the register activity through the parent
     * callback.
     */
    final RegisterCallback parentCallback;

    RegisterLoginCallback(RegisterCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        UserBean userBean = new UserBean();
        userBean.token = rsp.getString("sessionid");
        // Unlike the password-login path, no photo sync service is started after sign-up.
        AccountHelper.saveUser(userBean);
        ToastHelper.ShowToast("注册成功", parentCallback.activity.mContext);
        parentCallback.activity.hideProgressBar();
        Intent i = new Intent(parentCallback.activity.mContext, LoadingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parentCallback.activity.startActivity(i);
        parentCallback.activity.finish();
    }

    @Override
    public void onFail(int code, String message) {
        ToastHelper.ShowToast(message, parentCallback.activity.mContext);
        parentCallback.activity.hideProgressBar();
    }
}
