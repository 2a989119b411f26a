/*
 * Shows a toast at each stage of QQ authorization. On completion it reads the "uid" from the
 * bundle and asks the login screen's social service for the QQ profile. The profile result goes to
 * a QqUserInfoListener, which receives this listener and the uid.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class QqAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivty activity;

    public QqAuthListener(LoginActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity.mContext, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity.mContext, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // The uid is kept here and handed to the profile listener. That listener passes it, not a
        // profile field, as the id argument to otherLogin.
        String uid = value.getString("uid");
        Toast.makeText(activity.mContext, "授权完成", Toast.LENGTH_SHORT).show();
        //获取相关授权信息
        activity.socialService.getPlatformInfo(activity.mContext, SHARE_MEDIA.QQ, new QqUserInfoListener(this, uid));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity.mContext, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
