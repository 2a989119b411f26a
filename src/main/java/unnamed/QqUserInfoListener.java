/*
 * Receives the QQ profile requested after authorization. On success it logs every profile entry
 * and then calls otherLogin on the login screen with the uid from authorization and the profile's
 * screen_name and profile_image_url.
 */
package unnamed;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class QqUserInfoListener implements SocializeListeners.UMDataListener {
    final QqAuthListener authListener;
    final String uid;

    QqUserInfoListener(QqAuthListener authListener, String uid) {
        this.authListener = authListener;
        this.uid = uid;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map counts as success; any other result is logged and no
        // login call is made.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            // The loop only builds a log text of key=value pairs, each ending in "\r\n".
            for (String key : keys) {
                // 此处的value有多种类型，如果仅仅想输出String类型，可以进行强制类型转化,如(String)info.get(key)
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            Logger.i("TestData" + sb.toString());
            // String.valueOf turns a missing screen_name or profile_image_url into the text "null"
            // rather than passing null.
            LoginActivty.otherLogin(authListener.activity, uid, String.valueOf(info.get("screen_name")), String
                    .valueOf(info.get("profile_image_url")));
        } else {
            Logger.i("TestData" + "发生错误：" + status);
        }
    }

}
