/*
 * Logs each stage of a third-party authorization started from the login screen. On completion it
 * checks the returned bundle for a "uid". If the uid is present, it shows a toast and calls
 * onAuthSucceeded; otherwise it shows a different toast. Errors, cancel and start are only logged.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class LoggingAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivty activity;

    public LoggingAuthListener(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Logger.i("onError");
        // An error only logs and prints the stack trace; no toast appears and the login screen
        // stays as it is.
        e.printStackTrace();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        Logger.i("onComplete");
        // TextUtils.isEmpty treats null and "" alike, so a null bundle, a missing uid and an empty
        // uid all take the else branch.
        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
            ToastHelper.ShowToast("授权成功.", activity.mContext);
            LoginActivty.onAuthSucceeded(activity);
        } else {
            ToastHelper.ShowToast("授权失败.", activity.mContext);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Logger.i("onCancel");
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Logger.i("onStart");
    }
}
