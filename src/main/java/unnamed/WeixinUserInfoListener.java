/*
 * Receives the Weixin profile requested after authorization and shows a toast when the fetch
 * starts. On success it builds a log text of every profile entry and calls otherLogin with the
 * unionid, nickname and headimgurl. It writes that log text only after the otherLogin call.
 */
package unnamed;

import android.widget.Toast;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinUserInfoListener implements SocializeListeners.UMDataListener {
    final WeixinAuthListener authListener;

    WeixinUserInfoListener(WeixinAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        Toast.makeText(authListener.activity.mContext, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map counts as success; any other result is logged and
        // otherLogin is not called.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // 此处的value有多种类型，如果仅仅想输出String类型，可以进行强制类型转化,如(String)info.get(key)
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            // A missing unionid becomes the text "null" through String.valueOf. A missing nickname
            // or headimgurl is passed as null by the casts.
            LoginActivty.otherLogin(authListener.activity, String.valueOf(info.get("unionid")),
                    (String) info.get("nickname"), (String) info.get("headimgurl"));
            Logger.i("TestData:" + sb.toString());
        } else {
            Logger.i("TestData:" + "发生错误：" + status);
        }
    }
}
