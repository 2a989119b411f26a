/*
 * Handles Weixin authorization. On completion it shows a toast and asks the login screen's social
 * service for the Weixin profile. The profile result goes to a WeixinUserInfoListener, which
 * receives this listener. Error, cancel and start have empty bodies.
 */
package unnamed;

import android.os.Bundle;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivty activity;
    public WeixinAuthListener(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // The bundle is not read; WeixinUserInfoListener passes the profile's unionid as the id
        // argument to otherLogin.
        ToastHelper.ShowToast("授权成功.", activity.mContext);
        //获取相关授权信息
        activity.socialService.getPlatformInfo(activity.mContext, SHARE_MEDIA.WEIXIN, new WeixinUserInfoListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }
}
